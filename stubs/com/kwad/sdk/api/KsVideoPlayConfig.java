package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): how a video ad plays (the stand-in ads have no sound or video, so nothing reads these). */
public class KsVideoPlayConfig {

    private KsVideoPlayConfig() {
    }

    public void setVideoSoundEnable(boolean enabled) {
    }

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
