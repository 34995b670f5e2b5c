/*
 * Stand-in for the Mimo SDK's reward video ad (see MimoSdk). loadAd fails before MimoSdk.init or
 * with an empty id, else succeeds; showAd plays the whole video at once; recycle ends the ad.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

public class RewardVideoAd {
    private boolean loaded = false;
    private boolean recycled = false;

    public RewardVideoAd(Context context) {
    }

    public void loadAd(String id, RewardVideoLoadListener listener) {
        if (TextUtils.isEmpty(MimoSdk.getAppId())) {
            listener.onAdLoadFailed(-1, "MimoSdk not initialised");
        } else if (TextUtils.isEmpty(id)) {
            listener.onAdLoadFailed(-2, "empty ad id");
        } else {
            loaded = true;
            listener.onAdLoadSuccess();
        }
    }

    public void showAd(RewardVideoInteractionListener listener) {
        if (recycled || !loaded) {
            listener.onAdFailed(recycled ? "ad recycled" : "ad not loaded");
            return;
        }
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onAdDismissed();
    }

    public void recycle() {
        recycled = true;
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();
    }
}
