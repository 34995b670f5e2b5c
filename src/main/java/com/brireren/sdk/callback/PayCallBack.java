/*
 * The game's pay listener; PayImpl turns the platform's result code into one of these two calls.
 */
package com.brireren.sdk.callback;

public interface PayCallBack {
    /**
     * 支付成功
     */
    void onSuccess();

    /**
     * 支付失败或取消
     */
    void onError(String msg);
}
