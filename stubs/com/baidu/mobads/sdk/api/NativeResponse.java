package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;
import java.util.Map;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): a self-rendered ad: its texts, pictures, price, and the views that it is shown in. */
public interface NativeResponse {

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getBrandName();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getVideoUrl();

    /** Video length in seconds; 0 for an ad without video. */
    int getDuration();

    /** 1: opens a page; 2: downloads an app. */
    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String secondPrice);

    void biddingFail(String winnerPrice, Map<String, Object> params);

    /** Makes the click views answer taps; the ad counts as exposed once the container is on screen. */
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);
}
