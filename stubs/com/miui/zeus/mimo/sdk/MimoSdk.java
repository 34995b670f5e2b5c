/*
 * Stand-in for the Mimo ad SDK, which no registry serves. It is not the ad service: init records
 * the app id, which RewardVideoAd needs before it loads.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        MimoSdk.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
