/*
 * This stub answers each load itself. The placement id, video-caching flag and request parameters
 * are ignored. Once the SDK is started, a load always returns exactly one fixed ad, where the real
 * SDK requests ads for the placement from its servers. onNativeFail, onLpClosed and the video
 * download callbacks are never called here.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): loads self-rendered and template ads; each load answers on the main thread with one plain ad. */
public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (!BDAdConfig.isStarted()) {
                listener.onNoAd(BaiduAd.NOT_STARTED, BaiduAd.NOT_STARTED_MSG);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
        });
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (!BDAdConfig.isStarted()) {
                listener.onNoAd(BaiduAd.NOT_STARTED, BaiduAd.NOT_STARTED_MSG);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
        });
    }
}
