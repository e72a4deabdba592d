package com.qq.e.ads.splash;

import com.qq.ads.comm.util.AdError;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): what a splash ad tells its loader. */
public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();

    void onNoAD(AdError error);
}
