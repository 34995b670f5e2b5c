/*
 * The game's showAd listener, called once the reward video has finished.
 */
package com.brireren.sdk.callback;

public interface AdPalyCallback {
    /**
     * 激励视频播放完成
     */
    void onAdFinish();
}
