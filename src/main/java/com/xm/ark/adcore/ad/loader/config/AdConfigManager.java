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

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Ids and keys per ad source (upper-case source name) from the server; empty until the config is fetched. */
    public Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        return sourceIdConfigs;
    }
}
