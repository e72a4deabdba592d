package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

import standin.AdStandIn;

/**
 * Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): a full-screen video ad (not a class of the real SDK): loading answers on the
 * main thread; showing opens the full-screen stand-in ad, whose "video" completes after
 * {@link AdStandIn#VIDEO_MILLIS} if it is still open.
 */
abstract class VideoAd extends BaiduAd {

    private final Context context;
    private long shownAt;

    VideoAd(Context context) {
        this.context = context;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdStandIn.post(() -> {
            if (!BDAdConfig.isStarted()) {
                onFailed(NOT_STARTED_MSG);
                return;
            }
            onLoaded();
        });
    }

    public void show() {
        Dialog dialog = AdStandIn.showFullScreen(context, this::onClicked,
                () -> onClosed(Math.min(1f, (SystemClock.uptimeMillis() - shownAt) / (float) AdStandIn.VIDEO_MILLIS)));
        if (dialog == null) {
            onFailed("no activity to show on");
            return;
        }
        shownAt = SystemClock.uptimeMillis();
        onShown();
        AdStandIn.whenWatched(dialog, this::onWatched);
    }

    abstract void onLoaded();

    abstract void onFailed(String message);

    abstract void onShown();

    abstract void onClicked();

    abstract void onWatched();

    /** The ad went away after the given share of the video played. */
    abstract void onClosed(float playScale);
}
