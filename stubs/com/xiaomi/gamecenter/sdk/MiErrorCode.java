/*
 * Stand-in for the Xiaomi game platform's answer codes (see MiCommplatform).
 */
package com.xiaomi.gamecenter.sdk;

public class MiErrorCode {
    public static final int MI_XIAOMI_GAMECENTER_SUCCESS = 0;
    public static final int MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL = -102;
    public static final int MI_XIAOMI_PAYMENT_SUCCESS = 0;
    public static final int MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE = -18003;
    public static final int MI_XIAOMI_EXIT = 10001;
    public static final int MI_XIAOMI_EXIT_DIALOG_CANCEL = 10002;
}
