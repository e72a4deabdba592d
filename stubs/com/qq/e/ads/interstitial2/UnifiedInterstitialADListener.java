package com.qq.e.ads.interstitial2;

import com.qq.ads.comm.util.AdError;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): what a full-screen interstitial tells its loader. */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
