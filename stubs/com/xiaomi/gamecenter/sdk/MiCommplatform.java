/*
 * Stand-in for the Xiaomi game platform (sign-in and billing service), which no registry serves.
 * It is not the platform: it lets the SDK's code run. Every call answers later on the main thread,
 * as the platform does; login makes a new uid and session each time; pay answers unpaid unless a
 * test's own call sets paid; exit answers as if the player confirmed, unless a test sets cancel.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static MiAppInfo appInfo;
    private static MiBuyInfo lastBuyInfo;
    // set only by tests
    private static boolean loginFail = false;
    private static boolean paid = false;
    private static boolean exitCancel = false;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo info, final OnInitProcessListener listener) {
        appInfo = info;
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishInitProcess(new ArrayList<String>(), MiErrorCode.MI_XIAOMI_GAMECENTER_SUCCESS);
            }
        });
    }

    public void onMainActivityCreate(Activity activity) {
    }

    public void onMainActivityDestory() {
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loginFail) {
                    listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL, null);
                    return;
                }
                String uid = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
                listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_GAMECENTER_SUCCESS,
                        new MiAccountInfo(uid, UUID.randomUUID().toString()));
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(paid ? MiErrorCode.MI_XIAOMI_PAYMENT_SUCCESS
                        : MiErrorCode.MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(exitCancel ? MiErrorCode.MI_XIAOMI_EXIT_DIALOG_CANCEL : MiErrorCode.MI_XIAOMI_EXIT);
            }
        });
    }

    public static MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    public static void setLoginFail(boolean fail) {
        loginFail = fail;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void setExitCancel(boolean cancel) {
        exitCancel = cancel;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
