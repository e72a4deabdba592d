package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): the SDK settings; {@link #init()} starts the SDK. */
public class BDAdConfig {

    private static volatile boolean started;

    private BDAdConfig() {
    }

    public void init() {
        started = true;
    }

    static boolean isStarted() {
        return started;
    }

    public static class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appSid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
