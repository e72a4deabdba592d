package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

/**
 * Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): loads ads. Each load answers on the main thread with plain ads (one for each
 * ad asked for), or with an error while the SDK was not started.
 */
public class TTAdNative {

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    static final int NOT_STARTED = 4000;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        AdStandIn.post(() -> {
            if (!TTAdSdk.isStarted()) {
                listener.onError(NOT_STARTED, "sdk not started");
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new TTNativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (!TTAdSdk.isStarted()) {
                listener.onError(NOT_STARTED, "sdk not started");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Loads a splash ad; the stand-in answers at once, well within the timeout. */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeoutMillis) {
        AdStandIn.post(() -> {
            if (!TTAdSdk.isStarted()) {
                listener.onSplashLoadFail(new CSJAdError(NOT_STARTED, "sdk not started"));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }
}
