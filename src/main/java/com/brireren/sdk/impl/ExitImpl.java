/*
 * Hands the exit request to the platform's exit flow and passes only a confirmed exit on to the
 * game. The single instance is built lazily through ExitHolder on the first getInstance call.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnExitListener;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.utils.LogUtils;

public class ExitImpl {

    private ExitImpl() {

    }

    private static class ExitHolder {
        private static ExitImpl mInstance = new ExitImpl();
    }

    public static ExitImpl getInstance() {
        return ExitHolder.mInstance;
    }

    public void exit(Activity activity, final ExitCallBack exitCallBack) {
        // The answer comes through the listener, possibly after exit returns. exitCallBack is
        // called without a check, so it must not be null.
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListener() {
            @Override
            public void onExit(int code) {
                // 只有玩家确认退出时才回调游戏
                if (code == MiErrorCode.MI_XIAOMI_EXIT) {
                    LogUtils.i("退出游戏");
                    exitCallBack.onExit();
                } else {
                    LogUtils.i("取消退出");
                }
            }
        });
    }
}
