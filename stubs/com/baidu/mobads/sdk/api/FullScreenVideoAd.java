/*
 * This stub forwards the events of its own video to the listener and ignores the placement id and
 * surface-view flag. onAdSkip and onVideoDownloadFailed are never called here, although the real
 * SDK reports skips and download failures.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): a full-screen video. */
public class FullScreenVideoAd extends VideoAd {

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        super(context);
        this.listener = listener;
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
    }

    @Override
    void onClosed(float playScale) {
        listener.onAdClose(playScale);
    }
}
