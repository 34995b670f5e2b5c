/*
 * Loads a Mimo rewarded video and shows it as soon as it loads, telling the caller through
 * AdPalyCallback when the video completes. One static field holds the current ad. Each load first
 * recycles the previous ad through onDestroy. A failed load is only logged, while a failed show
 * also shows a toast with the message.
 */
package com.brireren.sdk.other;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.ToastUtil;

public class MiRewardAd {
    /**
     * The most recently created ad. onDestroy recycles it, and each loadAd call replaces it.
     */
    private static RewardVideoAd mRewardVideoAd;

    public static void loadAd(final Activity context, final AdPalyCallback adPalyCallback) {
        LogUtils.i("mi loadAd..");
        try {
            // Recycles any earlier ad before creating the new one, so that earlier ad is released
            // before the field is overwritten.
            onDestroy();
            final RewardVideoAd rewardVideoAd = new RewardVideoAd(context);
            mRewardVideoAd = rewardVideoAd;
            // The placement id comes from InitImpl's ad parameters and is passed to loadAd without
            // checks.
            String pId = InitImpl.getInstance().getAdParams();
            rewardVideoAd.loadAd(pId, new RewardVideoAd.RewardVideoLoadListener() {

                @Override
                public void onAdLoadSuccess() {
                    LogUtils.i("mi loadAd Success..");
                    // 加载成功后直接展示广告
                    rewardVideoAd.showAd(new RewardVideoAd.RewardVideoInteractionListener() {
                        @Override
                        public void onAdPresent() {
                            LogUtils.i("onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            LogUtils.i("onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtils.i("onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            ToastUtil.showShort("广告加载失败：" + s);
                            LogUtils.i("onAdFailed");
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtils.i("onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtils.i("onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtils.i("onVideoComplete");
                            // Only completion reaches the caller. Dismissal or a failed show does
                            // not call adPalyCallback.
                            adPalyCallback.onAdFinish();
                        }

                        @Override
                        public void onPicAdEnd() {
                            LogUtils.i("onPicAdEnd");
                        }
                    });

                }

                @Override
                public void onAdLoadFailed(int errorCode, String errorMsg) {
                    // A load failure is logged, and neither a toast nor the callback follows.
                    LogUtils.i(errorCode + ", mi loadAd Failed.." + errorMsg);
                }

            });
        } catch (Exception e) {
            // Exceptions thrown while creating the ad or starting the load are printed rather than
            // thrown to the caller.
            e.printStackTrace();
        }
    }

    public static void onDestroy() {
        try {
            if (mRewardVideoAd == null) {
                return;
            }
            // Any exception from recycle is ignored, so loadAd can still go on to create a new ad.
            mRewardVideoAd.recycle();
        } catch (Exception e) {

        }
    }
}
