package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import standin.AdStandIn;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): an interstitial. Loading answers on the main thread; showing opens the full-screen stand-in ad. */
public class ExpressInterstitialAd extends BaiduAd {

    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdStandIn.post(() -> {
            if (!BDAdConfig.isStarted()) {
                listener.onNoAd(NOT_STARTED, NOT_STARTED_MSG);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        Dialog dialog = AdStandIn.showFullScreen(activity != null ? activity : context, listener::onAdClick,
                listener::onAdClose);
        if (dialog == null) {
            listener.onADExposureFailed();
            return;
        }
        listener.onADExposed();
    }
}
