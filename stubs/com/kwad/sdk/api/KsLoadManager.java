/*
 * Every load here ignores its scene, never calls onError and passes exactly one ad to
 * AdStandIn.post, unlike the real SDK, whose requests go over the network and can fail or return
 * no ads.
 */
package com.kwad.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import standin.AdStandIn;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): loads ads; each load answers on the main thread with one plain ad. */
public class KsLoadManager {

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    /** A fresh token that names the position, for the host's own bidding request. */
    public String getBidRequestToken(KsScene scene) {
        return scene.getPosId() + ":" + UUID.randomUUID();
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        AdStandIn.post(() -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())));
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        AdStandIn.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }
}
