package com.xm.ark.adcore.ad.data.result;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/**
 * The render that a GDT loader puts around the render it is given (AdLoader.wrapperRender): each call goes on to
 * the given render.
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    protected final INativeAdRender adRender;

    public NativeAdRenderWrapper(INativeAdRender adRender) {
        this.adRender = adRender;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        adRender.setEnableDownloadGuide(enable);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        adRender.setWrapHeight(wrapHeight);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        adRender.setDisplayMarquee(displayMarquee);
    }

    @Override
    public ViewGroup getAdContainer() {
        return adRender.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return adRender.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        adRender.setNativeDate(nativeAd);
    }
}
