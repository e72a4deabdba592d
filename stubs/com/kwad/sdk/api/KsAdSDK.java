package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): starts the SDK and hands out its load manager, which is there only once the SDK is started. */
public final class KsAdSDK {

    private static volatile KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        if (loadManager == null) {
            loadManager = new KsLoadManager(context.getApplicationContext());
        }
    }

    public static void setPersonalRecommend(boolean enabled) {
    }

    /** The load manager, or null while the SDK is not started. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
