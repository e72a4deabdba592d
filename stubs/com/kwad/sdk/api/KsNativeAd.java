package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): a self-rendered ad. */
public class KsNativeAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsNativeAd() {
    }

    /** Extra facts about the ad; the stand-in ads carry none. */
    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
