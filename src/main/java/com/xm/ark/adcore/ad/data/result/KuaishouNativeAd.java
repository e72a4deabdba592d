/*
 * Wraps a Kuaishou KsNativeAd as a NativeAd, mapping its product name, description, source, action
 * text and icon onto the common getters. Registering hands the container and click views to
 * Kuaishou together with a listener. That listener turns Kuaishou's click and show callbacks into
 * the base class's notifications; no show-failure event is produced here.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Kuaishou self-rendered ad's material (KsNativeAd); registering its views hands them to the ad, so that Kuaishou
 * counts the impression and the click.
 */
public class KuaishouNativeAd extends NativeAd<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd nativeAdObj, IAdListener listener) {
        super(nativeAdObj, listener);
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        // The product name serves as the title.
        return mNativeAdObj.getProductName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getSourceType() {
        return null;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public boolean isIsApp() {
        // Counts as an app ad only when the interaction type is download; every other interaction
        // type gives false.
        return mNativeAdObj.getInteractionType() == KsNativeAd.INTERACTION_DOWNLOAD;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Created empty on the first call and never filled, so toJSONData writes an empty
        // imageUrlList for this ad.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // A one-element list lets the single-view path share the list registration below.
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Kuaishou's click and show callbacks are forwarded; the view and ad arguments they pass
        // are not used.
        mNativeAdObj.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
