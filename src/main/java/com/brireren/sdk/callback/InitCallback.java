/*
 * The game's init listener, answered by InitImpl or, for a null activity, with onError.
 */
package com.brireren.sdk.callback;

public interface InitCallback {
    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败
     */
    void onError(String msg);
}
