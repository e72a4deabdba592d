/*
 * Copies protobuf responses field by field into the plain beans: one for a single ad position with
 * its waterfall and bidding items, and one for the global config with its frequency, pool,
 * impression-limit and list settings. Every repeated field becomes a new mutable ArrayList or
 * HashMap, so later changes to a bean never touch the protobuf message. Fields that are optional
 * in the message are copied only when present, so the bean keeps its own default otherwise. The
 * methods are static and hold no state; each call builds new beans.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the config server's protobuf answers into the config beans that the ad part reads.
 */
public final class ConfigBeanConverter {

    /**
     * Static helpers only; not meant to be instantiated.
     */
    private ConfigBeanConverter() {
    }

    /**
     * Some bean fields are not set here: limitAdId, limitPlatform, cache and localCacheConfig keep
     * their defaults. New fields added to the message must be copied explicitly, or they are
     * dropped silently.
     */
    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp resp) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPosName(resp.getAdPosName());
        bean.setVAdPosId(resp.getVAdPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setLimitStg(resp.getLimitStg());
        if (resp.hasEcpmLimit()) { // else the bean's default: no limit
            bean.setEcpmLimit(resp.getEcpmLimit());
        }
        bean.setShowLimit(resp.getShowLimit());
        bean.setPredictId(resp.getPredictId());
        // Copied into a HashMap so the bean gets a mutable map of its own instead of the message's
        // read-only map view.
        bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        bean.setAlgStrategy(resp.getAlgStrategy());
        bean.setEnableCache(resp.getEnableCache());
        bean.setCacheEmptyAutoPush(resp.getCacheEmptyAutoPush());
        bean.setCacheNotEmptyAutoBidding(resp.getCacheNotEmptyAutoBidding());
        // Waterfall and bidding items go through the same helper. An empty repeated field gives an
        // empty list, never null, so isEmpty on the bean sees both as empty.
        bean.setAdConfig(toItems(resp.getAdConfigList()));
        bean.setBidConfigs(toItems(resp.getBidConfigsList()));
        return bean;
    }

    /**
     * Builds one item per message entry, in order. The useIcon field is not copied and stays
     * false.
     */
    private static ArrayList<PositionConfigBean.PositionConfigItem> toItems(List<AdConfigProto.PositionConfigItem> list) {
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        for (AdConfigProto.PositionConfigItem pb : list) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(pb.getAdId());
            item.setAdPlatform(pb.getAdPlatform());
            item.setAdType(pb.getAdType());
            item.setAdTypeName(pb.getAdTypeName());
            item.setAdStyle(pb.getAdStyle());
            item.setAdProductID(pb.getAdProductID());
            item.setAdPosName(pb.getAdPosName());
            item.setVAdPosId(pb.getVAdPosId());
            item.setVadPosName(pb.getVadPosName());
            item.setCpAdPosId(pb.getCpAdPosId());
            item.setAdPositionType(pb.getAdPositionType());
            item.setAdPositionTypeName(pb.getAdPositionTypeName());
            item.setBestWaiting(pb.getBestWaiting());
            item.setErrorClickRate(pb.getErrorClickRate());
            item.setScreenAdCountDown(pb.getScreenAdCountDown());
            item.setRecordShowCountKey(pb.getRecordShowCountKey());
            item.setProperty(pb.getProperty());
            item.setOpenShare(pb.getOpenShare());
            item.setIp(pb.getIp());
            item.setThirdEcpm(pb.getThirdEcpm());
            item.setRevealEcpm(pb.getRevealEcpm());
            item.setPriorityS(pb.getPriorityS());
            item.setWeightL(pb.getWeightL());
            item.setStgId(pb.getStgId());
            item.setStgName(pb.getStgName());
            item.setCrowdId(pb.getCrowdId());
            item.setModuleId(pb.getModuleId());
            item.setModuleName(pb.getModuleName());
            // Only a present limit is copied. Otherwise the item keeps Integer.MAX_VALUE, which
            // means no limit.
            if (pb.hasEcpmLimit()) {
                item.setEcpmLimit(pb.getEcpmLimit());
            }
            item.setMaxShowCount(pb.getMaxShowCount());
            item.setMuted(pb.getMuted());
            item.setShakeStatus(pb.getShakeStatus());
            items.add(item);
        }
        return items;
    }

    /**
     * Builds the global config bean. The frequency block is set only when the message has one;
     * otherwise adFrequencyConfig keeps the bean's default. All other list fields are always
     * assigned fresh lists, empty when the message has no entries.
     */
    public static GlobalConfigBean toGlobalConfigBean(GlobalConfigBeanPb.Resp resp) {
        GlobalConfigBean bean = new GlobalConfigBean();
        if (resp.hasAdFrequencyConfig()) {
            GlobalConfigBeanPb.FrequencyConfig pb = resp.getAdFrequencyConfig();
            GlobalConfigBean.FrequencyConfig frequency = new GlobalConfigBean.FrequencyConfig();
            // Lists are copied into new ArrayLists so the bean can change them freely.
            frequency.unusedSharePoolPositionList = new ArrayList<>(pb.getUnusedSharePoolPositionListList());
            frequency.freqTime = pb.getFreqTime();
            frequency.highPriceBackendNotify = pb.getHighPriceBackendNotify();
            frequency.highPriceCacheTime = pb.getHighPriceCacheTime();
            frequency.freqAdIdCeil = pb.getFreqAdIdCeil();
            frequency.shareStatus = pb.getShareStatus();
            frequency.shareEcpm = pb.getShareEcpm();
            frequency.mergeStatus = pb.getMergeStatus();
            frequency.fillAudience = new ArrayList<>(pb.getFillAudienceList());
            frequency.fillSkipRate = pb.getFillSkipRate();
            frequency.firstUnshowRecycleStatus = pb.getFirstUnshowRecycleStatus();
            frequency.highPriceUnShowRecycleFields = new ArrayList<>();
            // Each recycle field pairs a position type with an eCPM threshold; the order of the
            // message is kept.
            for (GlobalConfigBeanPb.PositionEcpm ecpmPb : pb.getHighPriceUnShowRecycleFieldsList()) {
                GlobalConfigBean.PositionEcpm ecpm = new GlobalConfigBean.PositionEcpm();
                ecpm.ecpm = ecpmPb.getEcpm();
                ecpm.positionType = ecpmPb.getPositionType();
                frequency.highPriceUnShowRecycleFields.add(ecpm);
            }
            frequency.highPriceUnshowRecycleStatus = pb.getHighPriceUnshowRecycleStatus();
            frequency.clientBid = pb.getClientBid();
            frequency.bidCacheStatus = pb.getBidCacheStatus();
            bean.adFrequencyConfig = frequency;
        }
        // Assigned even when the message has no configs, so readers get an empty list rather than
        // a leftover value.
        bean.configs = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig pb : resp.getConfigsList()) {
            GlobalConfigBean.PositionAdTypeConfig config = new GlobalConfigBean.PositionAdTypeConfig();
            config.legacyId = pb.getLegacyId();
            config.overTime = pb.getOverTime();
            config.adType = pb.getAdType();
            config.expireTime = pb.getExpireTime();
            bean.configs.add(config);
        }
        bean.appSourceConfig = resp.getAppSourceConfig();
        bean.basePoolConfigList = toPools(resp.getBasePoolConfigListList());
        bean.highPoolConfigList = toPools(resp.getHighPoolConfigListList());
        bean.bidCacheTimeMinute = resp.getBidCacheTimeMinute();
        bean.isUserMustang = resp.getIsUserMustang();
        bean.impressionLimits = new ArrayList<>();
        // Nested copy: one limit per ad position type, and inside it one entry per limited
        // platform with its time and bidding flag.
        for (GlobalConfigBeanPb.ImpressionLimit pb : resp.getImpressionLimitsList()) {
            GlobalConfigBean.ImpressionLimit limit = new GlobalConfigBean.ImpressionLimit();
            limit.adPositionType = pb.getAdPositionType();
            limit.platformLimits = new ArrayList<>();
            for (GlobalConfigBeanPb.PlatformLimit platformPb : pb.getPlatformLimitsList()) {
                GlobalConfigBean.PlatformLimit platform = new GlobalConfigBean.PlatformLimit();
                platform.limitedPlatform = platformPb.getLimitedPlatform();
                platform.limitedTime = platformPb.getLimitedTime();
                platform.limitedBidding = platformPb.getLimitedBidding();
                limit.platformLimits.add(platform);
            }
            bean.impressionLimits.add(limit);
        }
        // These lists of scalar values are copied into new ArrayLists, like the repeated fields
        // above.
        bean.closePositionList = new ArrayList<>(resp.getClosePositionListList());
        bean.sourceRequestUploadMissPosition = new ArrayList<>(resp.getSourceRequestUploadMissPositionList());
        bean.sourceRequestRate = resp.getSourceRequestRate();
        bean.onlySpecialGroupUploadStatistics = resp.getOnlySpecialGroupUploadStatistics();
        bean.lossPrice = resp.getLossPrice();
        bean.winPrice = resp.getWinPrice();
        bean.ksMediaId = resp.getKsMediaId();
        bean.projectId = resp.getProjectId();
        bean.filterUploadEventList = new ArrayList<>(resp.getFilterUploadEventListList());
        bean.ip = resp.getIp();
        return bean;
    }

    /**
     * Shared by the base and high pools. Each pool keeps its id, its ad type and a copied list of
     * position ids, in message order.
     */
    private static List<GlobalConfigBean.PoolConfig> toPools(List<GlobalConfigBeanPb.PoolConfig> list) {
        List<GlobalConfigBean.PoolConfig> pools = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig pb : list) {
            GlobalConfigBean.PoolConfig pool = new GlobalConfigBean.PoolConfig();
            pool.poolId = pb.getPoolId();
            pool.adType = pb.getAdType();
            pool.positionIds = new ArrayList<>(pb.getPositionIdsList());
            pools.add(pool);
        }
        return pools;
    }
}
