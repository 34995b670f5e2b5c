/*
 * Two paths lead to onInitSuccess: init answers at once when XMApplication.miInit is already true,
 * or it parks the callback until initSuccess is called. hasInit records that a game callback was
 * answered.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.brireren.sdk.XMApplication;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.config.MetaManager;
import com.brireren.sdk.utils.LogUtils;

/**
 * Answers the game's init once the platform's init, started by XMApplication, has finished.
 */
public class InitImpl {
    /**
     * Holds only one waiting callback. A second init before the platform answers replaces the
     * first, which then never hears back.
     */
    private InitCallback initCallback;
    private boolean hasInit = false;

    private InitImpl() {

    }

    private static class InitHolder {
        private static InitImpl mInstance = new InitImpl();
    }

    public static InitImpl getInstance() {
        return InitHolder.mInstance;
    }

    public void init(Activity activity, InitCallback initCallback) {
        // 小米初始化已完成时直接回调，否则等 XMApplication 调用 initSuccess
        if (XMApplication.miInit) {
            onInitSuccess(initCallback);
        } else {
            LogUtils.i("等待小米初始化完成");
            this.initCallback = initCallback;
        }
    }

    public void initSuccess() {
        if (initCallback != null) {
            InitCallback callback = initCallback;
            // The field is cleared before answering, so a repeated initSuccess answers no one
            // twice. With nothing waiting, the call does nothing and hasInit stays false.
            initCallback = null;
            onInitSuccess(callback);
        }
    }

    private void onInitSuccess(InitCallback callback) {
        LogUtils.i("初始化成功");
        // Set before the callback runs, so hasInit() is already true inside onSuccess.
        hasInit = true;
        callback.onSuccess();
    }

    public boolean hasInit() {
        return hasInit;
    }

    public String getChannel() {
        return MetaManager.instance().getValues("channel");
    }

    /**
     * 激励视频广告位 id
     */
    public String getAdParams() {
        return MetaManager.instance().getValues("adParams");
    }

    public boolean hasAd() {
        return !TextUtils.isEmpty(getAdParams());
    }
}
