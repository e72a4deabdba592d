/*
 * Carries the fields shared by ad statistics records. Lombok generates a getter and setter for
 * each field except the two virtual-position ones, whose accessors are written by hand.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * What every ad statistics record carries: the position, the request's session ids and the load mode.
 */
@Getter
@Setter
public class StatisticsAdBaseBean extends StatisticsBaseBean {
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String positionId;
    private String sessionId;
    private String reqSessionId;
    private String loadMode;
    /**
     * Lombok would name these accessors getVAdPosId and setVAdPosId. AccessLevel.NONE turns them
     * off, so the hand-written getvAdPosId and setvAdPosId, with a lower-case v, are the only
     * ones.
     */
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private String vAdPosId;
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private String vAdPosName;

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }
}
