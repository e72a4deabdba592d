package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStandIn;

/** Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): starts the SDK and hands out its manager. */
public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean started;

    private TTAdSdk() {
    }

    /** Starts the SDK; the callback hears of it on the main thread. */
    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        started = true;
        if (callback != null) {
            AdStandIn.post(callback::success);
        }
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isStarted() {
        return started;
    }
}
