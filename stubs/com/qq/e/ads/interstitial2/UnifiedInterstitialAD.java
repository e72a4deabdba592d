/*
 * Unlike the real SDK, which fetches an ad for posId from the network, loading here only checks
 * that GDTAdSdk.init ran and then reports receive, cache and render in one posted step; posId,
 * params, token and the video option are ignored.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.ads.comm.util.AdError;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): a full-screen interstitial. Loading answers on the main thread; showing
 * opens the full-screen stand-in ad, whose "video" completes after {@link AdStandIn#VIDEO_MILLIS} if it is still open.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {

    private static final int NOT_STARTED = 2001;
    private static final int NO_ACTIVITY = 4014;

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadFullScreenAD() {
        AdStandIn.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(NOT_STARTED, "sdk not started"));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void showFullScreenAD(Activity showOn) {
        dialog = AdStandIn.showFullScreen(showOn != null ? showOn : activity, listener::onADClicked,
                listener::onADClosed);
        if (dialog == null) {
            listener.onNoAD(new AdError(NO_ACTIVITY, "no activity to show on"));
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            AdStandIn.whenWatched(dialog, () -> mediaListener.onVideoComplete());
        }
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
