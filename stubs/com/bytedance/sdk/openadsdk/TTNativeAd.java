package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): a self-rendered
 * (native) ad. Its material is the plain ad's word and no images; once its views are registered, it counts a show,
 * and a tap on one of them is a click.
 */
public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** Interaction type of an ad that opens a page. */
    private static final int TYPE_PAGE = 2;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    TTNativeAd() {
    }

    /** Extra facts about the ad; the stand-in ads carry none. */
    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getButtonText() {
        return "Open";
    }

    public int getInteractionType() {
        return TYPE_PAGE;
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /** Taps on the click views and the creative views are clicks; the show is counted on the main thread. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (clickViews == null || !clickViews.contains(view)) {
                    view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
                }
            }
        }
        AdStandIn.post(() -> listener.onAdShow(this));
    }

    public void destroy() {
    }
}
