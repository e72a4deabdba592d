package com.baidu.mobads.sdk.api;

import java.util.Map;

import standin.AdStandIn;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): what every loaded ad offers: its price and the bidding notices (not a class of the real SDK). */
abstract class BaiduAd {

    static final int NOT_STARTED = 1040001;
    static final String NOT_STARTED_MSG = "sdk not started";

    /** Price in cents (fen) per thousand shows, as text. */
    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM_CENTS);
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String winnerPrice, Map<String, Object> params) {
    }
}
