package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): a self-rendered ad, a picture-less ad titled "Ad" that opens a page. */
public class KsNativeAd {

    /** What a click does: open a page (the stand-in ads) or download an app. */
    public static final int INTERACTION_LANDING_PAGE = 1;
    public static final int INTERACTION_DOWNLOAD = 2;

    /** What a self-rendered ad tells once its views are registered. */
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsNativeAd() {
    }

    /** Extra facts about the ad; the stand-in ads carry none. */
    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public String getProductName() {
        return "Ad";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    public String getAppIconUrl() {
        return null;
    }

    public String getActionDescription() {
        return "Open";
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    /** A click on a click view is the ad's click; the container on screen is its impression. */
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onAdShow(KsNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
