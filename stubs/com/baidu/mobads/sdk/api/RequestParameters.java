package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): the size and extra values of an ad request (the stand-in ads take any size). */
public class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
