package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): a rewarded video. Showing opens the full-screen stand-in ad, whose "video"
 * ends and earns the reward after {@link AdStandIn#VIDEO_MILLIS} if it is still open.
 */
public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private static final int NO_ACTIVITY = -1;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** Whether the ad can still be shown (each is shown once). */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        final RewardAdInteractionListener l = listener;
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
        AdStandIn.whenWatched(dialog, () -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
        });
    }
}
