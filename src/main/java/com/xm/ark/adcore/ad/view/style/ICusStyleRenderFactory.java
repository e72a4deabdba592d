package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * The host's own look of native ads at a position: a render for the ad style, or null for the default one.
 */
public interface ICusStyleRenderFactory {
    INativeAdRender getNativeAdRender(int styleType, Context context, ViewGroup adContainerView, NativeAd<?> ad);
}
