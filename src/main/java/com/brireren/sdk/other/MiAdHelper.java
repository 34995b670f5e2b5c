/*
 * Initializes the Mimo ad SDK with the app id read from MetaManager under the key miAppId, or logs
 * and skips initialization when that id is empty.
 */
package com.brireren.sdk.other;

import android.app.Application;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.brireren.sdk.config.MetaManager;
import com.brireren.sdk.utils.LogUtils;

public class MiAdHelper {

    public static void init(final Application context) {
        final String miAppId = MetaManager.instance().getValues("miAppId");
        if (TextUtils.isEmpty(miAppId)) {
            LogUtils.i("小米广告初始化失败: appId 为空");
            return;
        }
        // 初始化小米广告sdk
        MimoSdk.init(context, miAppId);
    }
}
