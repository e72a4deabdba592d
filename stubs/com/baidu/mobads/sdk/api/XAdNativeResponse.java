/*
 * This stub serves one fixed ad that comes from no server and has no pictures, video or brand.
 * Registering hooks taps on the click views straight to the listener, replacing any click listener
 * those views already had. Exposure is reported once the container is attached. creativeViews,
 * exposure failures, status changes and union clicks are never used, and recordImpression does
 * nothing.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): the SDK's self-rendered ad: a picture-less ad titled "Ad" that opens a page. */
public class XAdNativeResponse extends BaiduAd implements NativeResponse {

    private static final int ACTION_OPEN_PAGE = 1;

    XAdNativeResponse() {
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return ACTION_OPEN_PAGE;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    /** Loads the video ahead of showing; the stand-in ads have none. */
    public void preloadVideoMaterial() {
    }

    @Override
    public void registerViewForInteraction(final View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            listener.onADExposed();
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void recordImpression(View view) {
    }
}
