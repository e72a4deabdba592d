package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): what a splash ad tells its loader. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
