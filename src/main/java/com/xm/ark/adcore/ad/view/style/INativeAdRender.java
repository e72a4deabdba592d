package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * Draws a native ad's material into a view of its own (the ad container), with a place for the big picture or video
 * (the banner container).
 */
public interface INativeAdRender {
    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);

    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeAd);
}
