/*
 * This stub passes the events of its own video to the listener. The placement id, user id, extra
 * info and download policy are ignored. A completed video always reports the reward as verified
 * (true), with no check behind it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): a rewarded video; watching it whole earns the reward. */
public class RewardVideoAd extends VideoAd {

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context);
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    void onFailed(String message) {
        listener.onAdFailed(message);
    }

    @Override
    void onShown() {
        listener.onAdShow();
    }

    @Override
    void onClicked() {
        listener.onAdClick();
    }

    @Override
    void onWatched() {
        listener.playCompletion();
        listener.onRewardVerify(true);
    }

    @Override
    void onClosed(float playScale) {
        listener.onAdClose(playScale);
    }
}
