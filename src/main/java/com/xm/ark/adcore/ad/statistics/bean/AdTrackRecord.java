/*
 * Holds one ad request's tracking fields as plain values. Lombok's @Data generates a getter and
 * setter for each field, plus equals, hashCode and toString over all of them. Five hand-written
 * getters give the position fields a second, longer name.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * One ad request's tracking record (its session, load state, result and position), which the tracker fills and the
 * statistics report.
 */
@Data
public class AdTrackRecord {
    private String scene;
    private String adScene;
    private String sessionId;
    private String reqSessionId;
    private String traceId;
    private String statisticsKey;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Lombok names this field's accessors getVAdPosId and setVAdPosId; getVirtualPositionId below
     * reads the same field.
     */
    private String vAdPosId;
    private String vadPosName;
    private String positionId;
    private String placementId;
    private String sourceId;
    private int adType;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String loadMode;
    private long requestTime;
    private long presetStartTime;
    /**
     * Boxed, so these two times can be null when unset, unlike the primitive long times, which
     * default to 0.
     */
    private Long sessionStartTime;
    private Long firstLoadTime;
    private long loadTime;
    private long startTime;
    private long finishTime;
    private long takeTime;
    private int loadState;
    private int loadCode;
    private boolean hasLoader;
    private boolean success;
    private int resultType;
    private int resultCode;
    private int errorCode;
    private String errorMessage;
    private String extraInfo;
    private double ecpm;
    private double ecpmReveal;
    private int priorityS;
    private int chainPriority;
    private int finalPriority;
    private int requestCount;
    private int fillCount;
    private int successCount;

    /**
     * An alias of the generated getAdPosName; both read adPosName, so setting that field changes
     * what each of them returns.
     */
    public String getPositionName() {
        return adPosName;
    }

    public int getPositionType() {
        return adPositionType;
    }

    public String getPositionTypeName() {
        return adPositionTypeName;
    }

    /**
     * Reads vAdPosId and vadPosName, which differ in case, so they are two separate fields with
     * separate generated setters.
     */
    public String getVirtualPositionId() {
        return vAdPosId;
    }

    public String getVirtualPositionName() {
        return vadPosName;
    }
}
