/*
 * Stand-in for the Xiaomi game platform's exit listener (see MiCommplatform).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {
    void onExit(int code);
}
