package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): a self-rendered (native) ad. */
public class TTNativeAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    TTNativeAd() {
    }

    /** Extra facts about the ad; the stand-in ads carry none. */
    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void destroy() {
    }
}
