/*
 * The game's exit listener; ExitImpl calls it only for the MI_XIAOMI_EXIT code.
 */
package com.brireren.sdk.callback;

public interface ExitCallBack {
    /**
     * 玩家确认退出游戏
     */
    void onExit();
}
