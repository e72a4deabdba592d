/*
 * Unlike the real SDK, which downloads a video for posId, loading here only checks that init ran,
 * and the reward comes from a timer with no server check, its map holding just userId and
 * customData; posId, volumeOn and token are ignored.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;

import com.qq.ads.comm.util.AdError;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): a rewarded video. Loading answers on the main thread; showing opens the
 * full-screen stand-in ad, whose "video" counts as watched (complete, then reward) after
 * {@link AdStandIn#VIDEO_MILLIS} if it is still open.
 */
public class RewardVideoAD extends LiteAbstractAD {

    private static final int NOT_STARTED = 2001;
    private static final int NO_ACTIVITY = 4014;

    private final Context context;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onError(new AdError(NOT_STARTED, "sdk not started"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        Dialog dialog = AdStandIn.showFullScreen(context, listener::onADClick, listener::onADClose);
        if (dialog == null) {
            listener.onError(new AdError(NO_ACTIVITY, "no activity to show on"));
            return;
        }
        listener.onADShow();
        listener.onADExpose();
        AdStandIn.whenWatched(dialog, () -> {
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            if (verificationOptions != null) {
                info.put("userId", verificationOptions.getUserId());
                info.put("customData", verificationOptions.getCustomData());
            }
            listener.onReward(info);
        });
    }
}
