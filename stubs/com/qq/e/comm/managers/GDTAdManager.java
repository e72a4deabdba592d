package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): the SDK's manager, which names this device to the host's bidding server. */
public class GDTAdManager {

    private final String buyerId = UUID.randomUUID().toString();

    GDTAdManager() {
    }

    /** The buyer id of this app run, for the host's own bidding request. */
    public String getBuyerId(Map<String, Object> params) {
        return buyerId;
    }
}
