package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.controller.GlobalConfigNetController;
import com.xm.ark.adcore.core.AdCoreFacade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad configuration that the server hands out. Holds the ad-network ids and keys per source that override the
 * host's (read by {@code SceneAdParams}); the config fetch and cache of the ad part fill it.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final Map<String, AdSourceIDConfig> sourceIdConfigs = new ConcurrentHashMap<>();
    private volatile GlobalConfigBean globalConfig;
    private volatile Double predictEcpm;
    private volatile int configVersion;
    private volatile boolean requesting;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Ids and keys per ad source (upper-case source name) from the server; empty until the config is fetched. */
    public Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        return sourceIdConfigs;
    }

    /** The global ad config from the server (or its cache); null until one is had. */
    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
        configVersion++;
    }

    private static GlobalConfigBean.FrequencyConfig frequencyConfig() {
        GlobalConfigBean config = INSTANCE.globalConfig;
        return config != null ? config.adFrequencyConfig : null;
    }

    /** Whether loaded ads may be shared between positions (the server's share switch). */
    public static boolean isShareEnabled() {
        GlobalConfigBean.FrequencyConfig frequency = frequencyConfig();
        return frequency != null && frequency.shareStatus;
    }

    /** The eCPM from which a position's cached ads go into the share pool (the server's share eCPM); null without one. */
    public static Double getSharePoolEcpm() {
        GlobalConfigBean.FrequencyConfig frequency = frequencyConfig();
        return frequency != null ? frequency.shareEcpm : null;
    }

    /** Whether the position uses no share pool, so that it takes only the pooled ads that it loaded itself. */
    public boolean isPositionWhitelisted(String positionId) {
        GlobalConfigBean.FrequencyConfig frequency = frequencyConfig();
        return frequency != null && frequency.unusedSharePoolPositionList != null
                && frequency.unusedSharePoolPositionList.contains(positionId);
    }

    /** Whether cached bidding ads live for the bid cache time and are kept for bidding (the server's bid cache switch). */
    public boolean isBidCacheEnabled() {
        GlobalConfigBean.FrequencyConfig frequency = frequencyConfig();
        return frequency != null && frequency.bidCacheStatus;
    }

    /** Whether the eCPM that the server's algorithm predicts goes with the statistics; off until a config turns it on. */
    public static boolean isPredictEnabled() {
        return INSTANCE.predictEcpm != null;
    }

    /** The eCPM that the server's algorithm predicts; null without one. */
    public static Double getPredictEcpm() {
        return INSTANCE.predictEcpm;
    }

    public void setPredictEcpm(Double predictEcpm) {
        this.predictEcpm = predictEcpm;
    }

    /** The version of the ad config in force: how many global configs were applied in this process. */
    public int getConfigVersion() {
        return configVersion;
    }

    /** Fetches the global config from the config server, unless a fetch is under way; the answer is put in force. */
    public void requestConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        new GlobalConfigNetController(AdCoreFacade.getApplication()).requestGlobalConfig(config -> {
            requesting = false;
            setGlobalConfig(config);
        }, error -> requesting = false);
    }

    /** Fetches the global config again (the user's channel or state changed). */
    public void reloadConfig() {
        requesting = false;
        requestConfig();
    }

    /** Whether bidding requests go as JSON rather than protobuf; the global config carries no such switch: protobuf. */
    public boolean isJsonBiddingEnabled() {
        return false;
    }

    /** Whether CSJ's server bidding goes in the custom (protobuf) form; the global config carries no such switch. */
    public boolean isCustomS2SBidding() {
        return false;
    }

    /** Whether the bidding groups pick by the sorted-by-weight way; the global config carries no such switch: they don't. */
    public boolean isSortByWeight() {
        return false;
    }

    /** Whether CSJ requests name the position's prime slot and load sequence; the global config carries no such switch. */
    public boolean isCsjPrimeEnabled() {
        return false;
    }

    /** Whether the won price is left out of CSJ's bid material; the global config carries no such switch: it goes in. */
    public boolean isBidPriceReplaceDisabled() {
        return false;
    }

    /** How bidding platforms bid: 1 through the server (S2S), else in the client; the global config carries no such switch. */
    public int getBiddingMode() {
        return 0;
    }

    /** The channel that bidding requests name: the app's channel. */
    public String getChannelId() {
        return AdCoreFacade.getChannelName();
    }
}
