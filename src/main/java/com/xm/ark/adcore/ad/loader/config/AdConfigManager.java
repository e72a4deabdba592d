package com.xm.ark.adcore.ad.loader.config;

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
}
