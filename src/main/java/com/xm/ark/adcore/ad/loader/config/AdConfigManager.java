package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.controller.GlobalConfigNetController;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreFacade;

import java.math.BigDecimal;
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
        com.xm.ark.adcore.ad.loader.ImpressionLimiter.loadConfig(config);
        configVersion++;
    }

    /** Whether a global config is in force. */
    public boolean isConfigEnabled() {
        return globalConfig != null;
    }

    /** Whether a fetch of the global config is under way (its answer comes by itself). */
    public boolean isConfigReady() {
        return requesting;
    }

    /** The server's load settings of one position type (the layers' break time, the cache's expiry), or the defaults. */
    public GlobalConfigBean.PositionAdTypeConfig getPositionAdTypeConfig(int adPositionType) {
        GlobalConfigBean config = globalConfig;
        if (config != null && config.configs != null) {
            for (GlobalConfigBean.PositionAdTypeConfig typeConfig : config.configs) {
                if (typeConfig != null && typeConfig.adType == adPositionType) {
                    return typeConfig;
                }
            }
        }
        return GlobalConfigBean.PositionAdTypeConfig.createDefault();
    }

    private static GlobalConfigBean.FrequencyConfig frequencyConfig() {
        GlobalConfigBean config = INSTANCE.globalConfig;
        return config != null ? config.adFrequencyConfig : null;
    }

    /** Whether a product id names a share-pool product, whose ads come from another position; the global config names none. */
    public boolean isSharePoolProduct(String productId) {
        return false;
    }

    /** The ad position that a share-pool product loads; without a share-pool config, the product's own id. */
    public String getSharePoolProductId(String productId) {
        return productId;
    }

    /** The fixed price (yuan) that bid records add to the eCPM they report; the global config carries none. */
    public double getBidFixedPrice() {
        return 0;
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

    /** A fresh statistics bean for a position's load record, which the position's config fills in later. */
    public StatisticsAdBean getAdBeanTemplate(String adPosId) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId(adPosId);
        return bean;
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

    /** Whether a lost bid skips its load-failure statistic; the global config carries no such switch: it is reported. */
    public boolean isSkipBiddingLossFailStat() {
        return false;
    }

    /** What a lost bid's reported price adds to the winner's (yuan; the config's {@code faPrice}), zero without one. */
    public BigDecimal getBiddingFailRmbAdd() {
        GlobalConfigBean config = globalConfig;
        return toPrice(config != null ? config.lossPrice : null);
    }

    /** What a won bid's price adds to the runner-up's (yuan; the config's {@code wiPrice}), zero without one. */
    public BigDecimal getBiddingSuccessRmbAdd() {
        GlobalConfigBean config = globalConfig;
        return toPrice(config != null ? config.winPrice : null);
    }

    private static BigDecimal toPrice(String price) {
        try {
            return price == null || price.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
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

    /** How bidding platforms bid: 1 through the server (S2S), where the server's config turns client bidding off, else in the client. */
    public int getBiddingMode() {
        GlobalConfigBean.FrequencyConfig frequency = frequencyConfig();
        return frequency != null && !frequency.clientBid ? 1 : 0;
    }

    /** The channel that bidding requests name: the app's channel. */
    public String getChannelId() {
        return AdCoreFacade.getChannelName();
    }
}
