/*
 * Starts the platform login and reports its outcome to the one UserCallBack set beforehand.
 * hasLogin follows successful logins, and logout clears it without any platform call.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.utils.LogUtils;

public class LoginImpl {
    /**
     * Both the login answer and logout call this without a null check, so setUserCallback must
     * come first; the latest value set wins.
     */
    private UserCallBack userCallBack;
    private boolean hasLogin = false;

    private LoginImpl() {

    }

    private static class LoginHolder {
        private static LoginImpl mInstance = new LoginImpl();
    }

    public static LoginImpl getInstance() {
        return LoginHolder.mInstance;
    }

    public void setUserCallback(UserCallBack userCallBack) {
        this.userCallBack = userCallBack;
    }

    public void login(Activity activity) {
        LogUtils.i("login");
        // hasLogin changes only when this listener runs, which may be after login returns.
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                if (code == MiErrorCode.MI_XIAOMI_GAMECENTER_SUCCESS) {
                    LogUtils.i("小米登录成功, uid:" + account.getUid());
                    // A failed login leaves hasLogin untouched, so an earlier success still
                    // counts.
                    hasLogin = true;
                    userCallBack.onLoginSuccess(account.getUid(), account.getSessionId());
                } else {
                    LogUtils.e("小米登录失败: " + code);
                    userCallBack.onLoginFailed("登录失败：" + code);
                }
            }
        });
    }

    public void logout(Activity activity) {
        LogUtils.i("logout");
        hasLogin = false;
        // Called even when no login happened before.
        userCallBack.onLogout();
    }

    public boolean hasLogin() {
        return hasLogin;
    }
}
