/*
 * The game's account listener, set through setLoginCallBack, which LoginImpl calls on login
 * results and on logout.
 */
package com.brireren.sdk.callback;

public interface UserCallBack {
    /**
     * 登录成功
     */
    void onLoginSuccess(String uid, String session);

    /**
     * 登录失败
     */
    void onLoginFailed(String msg);

    /**
     * 注销
     */
    void onLogout();
}
