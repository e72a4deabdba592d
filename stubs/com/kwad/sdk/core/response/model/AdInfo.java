package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): the advertiser facts of an ad, as fields (the stand-in ads carry none). */
public class AdInfo {

    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
