package com.qq.e.ads.interstitial2;

import com.qq.ads.comm.util.AdError;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): what the video of a full-screen interstitial tells its loader. */
public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
