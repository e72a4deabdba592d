package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

/** Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): the SDK's manager: bidding tokens and ad loaders. */
public class TTAdManager {

    TTAdManager() {
    }

    /** A fresh token that names the slot, for the host's own bidding request. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return adSlot.getCodeId() + ":" + adType + ":" + UUID.randomUUID();
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
