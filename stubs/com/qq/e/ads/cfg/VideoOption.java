package com.qq.e.ads.cfg;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): how video ads play (the stand-in ads have no video, so nothing reads these). */
public class VideoOption {

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;

        private AutoPlayPolicy() {
        }
    }

    private VideoOption() {
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
