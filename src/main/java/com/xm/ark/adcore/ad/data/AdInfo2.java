package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

import lombok.Data;

/**
 * What a loaded ad tells its caller: network, position, price and strategy.
 */
@Data
public class AdInfo2 {
    private String sourceType;
    private AdSourceType adSourceType;

    /** Written out for the Kotlin callers, which compile before Lombok makes the getters. */
    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    private int positionType;
    private Double ecpm;
    private String stgId;
    private String sessionId;
    private String positionId;
    private boolean stimulated;
    private String appPackageName;
}
