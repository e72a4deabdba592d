package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

/**
 * Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): a splash ad. Loading answers on the main thread; shown in a container, it
 * stays {@link AdStandIn#SPLASH_MILLIS} and is then dismissed; a tap on it is a click.
 */
public class SplashAd extends BaiduAd {

    private final Context context;
    private final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (!BDAdConfig.isStarted()) {
                listener.onAdFailed(NOT_STARTED_MSG);
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        destroy();
        final View shown = AdStandIn.adView(context, listener::onAdClick);
        view = shown;
        container.addView(shown, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        AdStandIn.postDelayed(() -> {
            if (view == shown) {
                destroy();
                listener.onAdDismissed();
            }
        }, AdStandIn.SPLASH_MILLIS);
    }

    public void destroy() {
        AdStandIn.detach(view);
        view = null;
    }
}
