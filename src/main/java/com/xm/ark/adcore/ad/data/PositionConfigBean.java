/*
 * Config of one ad position: its names and ids, strategy and limits, prediction data, cache
 * switches, and the lists of waterfall and bidding slots. Lombok's Data annotation generates the
 * getters, setters, equals, hashCode and toString that the converter and callers use.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * The server's config of one ad position: its strategy, its waterfall items and its bidding items.
 */
@Data
public class PositionConfigBean {
    private String adPosName;
    private String vAdPosId;
    private String vadPosName;
    private String cpAdPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Integer.MAX_VALUE means no eCPM limit; the converter replaces it only when the server sends
     * one.
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    private int showLimit;
    private String predictId;
    /**
     * Null until set; the converter always sets a new mutable map.
     */
    private Map<String, Double> predictEcpmMap;
    private boolean algStrategy;
    private boolean cache;
    private boolean enableCache;
    private boolean localCacheConfig;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    /**
     * Either list may be null when the bean was not built by the converter; isEmpty treats null
     * the same as empty.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;

    /** Whether the position has no ad-network slot, neither in the waterfall nor in bidding. */
    public boolean isEmpty() {
        // Empty waterfall and null bid list give true; a single bidding item alone gives false.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad-network slot of the position. */
    @Data
    public static class PositionConfigItem {
        private String adId;
        private String adPlatform;
        private int adType;
        private String adTypeName;
        private int adStyle;
        private boolean useIcon;
        private String adProductID;
        private String adPosName;
        private String vAdPosId;
        private String vadPosName;
        private String cpAdPosId;
        private int adPositionType;
        private String adPositionTypeName;
        private long bestWaiting;
        private int errorClickRate;
        private int screenAdCountDown;
        private String recordShowCountKey;
        private int property;
        private boolean openShare;
        private String ip;
        private Double thirdEcpm;
        private Double revealEcpm;
        private int priorityS;
        private int weightL;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        /**
         * Integer.MAX_VALUE again means no limit for this slot unless the server sends one.
         */
        private int ecpmLimit = Integer.MAX_VALUE;
        private int maxShowCount;
        private int muted;
        private boolean shakeStatus;
    }
}
