package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): a full-screen video. Showing opens the full-screen stand-in ad, whose
 * "video" ends after {@link AdStandIn#VIDEO_MILLIS} if it is still open.
 */
public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private static final int NO_ACTIVITY = -1;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** Price in cents (fen) per thousand shows. */
    public int getECPM() {
        return AdStandIn.ECPM_CENTS;
    }

    /** Whether the ad can still be shown (each is shown once). */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        final FullScreenVideoAdInteractionListener l = listener;
        Dialog dialog = AdStandIn.showFullScreen(activity, () -> {
            if (l != null) {
                l.onAdClicked();
            }
        }, () -> {
            if (l != null) {
                l.onPageDismiss();
            }
        });
        if (l == null) {
            return;
        }
        if (dialog == null) {
            l.onVideoPlayError(NO_ACTIVITY, 0);
            return;
        }
        l.onVideoPlayStart();
        AdStandIn.whenWatched(dialog, l::onVideoPlayEnd);
    }
}
