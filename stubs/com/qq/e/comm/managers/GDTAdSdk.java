package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): starts the SDK and hands out its manager. */
public final class GDTAdSdk {

    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static volatile boolean started;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        started = true;
    }

    /** Whether {@link #init} was called (for the other stand-in classes of the SDK). */
    public static boolean isStarted() {
        return started;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
