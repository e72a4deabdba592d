/*
 * Wraps a CSJ native ad so it fits the app's common native-ad type. Text and images are read from
 * the SDK object, and the source type comes from the loader that loaded the ad. Registering views
 * hands them to the SDK, which calls back on clicks and shows; those events go to the base class's
 * notify methods. Ads that download an app also get a download listener when they are built.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The material of a CSJ self-rendered (native) ad, over the SDK's {@link TTNativeAd}.
 */
public class CsjNativeAdData extends NativeAd<TTNativeAd> {
    /** Interaction type of an ad that downloads an app. */
    private static final int TYPE_DOWNLOAD = 4;

    /**
     * The loader that produced this ad; it supplies the source type and feeds the download
     * listener.
     */
    private final AdLoader adLoader;

    public CsjNativeAdData(TTNativeAd nativeAdObj, IAdListener listener, AdLoader adLoader) {
        super(nativeAdObj, listener);
        this.adLoader = adLoader;
        // Only download-type ads get a download listener; other ads open pages and need none.
        if (isIsApp()) {
            nativeAdObj.setDownloadListener(new AdDownloadListener(adLoader));
        }
    }

    @Override
    public int getAdTag() {
        // This network provides no ad tag, tag URL or advanced view, so these return 0 or null.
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
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        return adLoader.getSource().getSourceType();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == TYPE_DOWNLOAD;
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj.getIcon();
        // Returns null when the ad has no icon, so callers must handle a missing icon.
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built lazily on the first call and reused after that. Null images are skipped, and an ad
        // with no images gives an empty list, not null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> images = mNativeAdObj.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null) {
                        mImageUrlList.add(image.getImageUrl());
                    }
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // A single click view is wrapped in a list, so both overloads register the same way.
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The same views are passed as both the click and the creative-click views. A click of
        // either kind is reported as one ad click, and the SDK's show callback reports the show.
        mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
