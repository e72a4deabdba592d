/*
 * Holds the global ad configuration as fastjson maps it through the @JSONField names onto public
 * fields and nested holders. The holders cover per-ad-type timing, request frequency and caching,
 * ecpm thresholds, pool membership, and per-platform impression limits. Fields absent from the
 * JSON keep Java defaults: 0 or false for primitives, null for objects. The static listToString
 * renders any list between decoded delimiters.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置
 */
public class GlobalConfigBean {

    /** 1: 开启 */
    public static final int STATUS_ENABLE = 1;
    /** 0：关闭 */
    public static final int STATUS_DISABLE = 0;

    /**
     * 请求广告频率配置
     */
    @JSONField(name = "adReqFreqConfigDto")
    public FrequencyConfig adFrequencyConfig;

    /**
     * 广告接入配置
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    /**
     * ADID配置
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * 资源位缓存池配置
     */
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;

    /**
     * 资源位缓存池资源位归属id关联表
     */
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;

    /**
     * Read from bidCacheTime. An absent key leaves 0.
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTimeMinute;

    /**
     * Read from isUserMustang. An absent key leaves false.
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    /**
     * 显示限制
     */
    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    /**
     * Read from closePositionList. This is null, not empty, when the key is missing.
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * 资源位上报规则
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    /**
     * This is an Integer, so a missing uploadRate stays null. Callers must check for null before
     * unboxing.
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;

    /**
     * An int read from uploadMarkStatus, so an absent key gives 0.
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;

    /**
     * Read from faPrice as a raw string, with no parsing done here.
     */
    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * Read from wiPrice as a raw string.
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    @JSONField(name = "projectId")
    public String projectId;

    /**
     * Read from filterEventList. It stays null when the key is absent.
     */
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    @JSONField(name = "ip")
    public String ip;

    /**
     * Per ad type timing: overTime, expireTime and adType, plus the deprecated legacyId.
     */
    public static class PositionAdTypeConfig {
        /**
         * id
         */
        @Deprecated
        @JSONField(name = "id")
        public int legacyId;

        /**
         * 断层时间
         */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;

        /**
         * 过期时间，单位为min
         */
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * Sets expireTime to 30 and overTime to 5 * 1000, which is 5000. adType and legacyId stay
         * 0.
         */
        public static PositionAdTypeConfig createDefault() {
            PositionAdTypeConfig cfg = new PositionAdTypeConfig();
            cfg.expireTime = 30;
            cfg.overTime = 5 * 1000;
            for(int i = 0; i < 0xA; i++){
            }
            return cfg;
        }
    }

    /**
     * Request frequency and cache rules. shareEcpm is a Double and may be null, unlike the boolean
     * and int fields, which default to false or 0.
     */
    public static class FrequencyConfig {

        /**
         * 二级缓存共享缓存池: 缓存池ID列表
         */
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        /**
         * 成品缓存存活时间，单位为min
         */
        @JSONField(name = "freqTime")
        public int freqTime;

        /**
         * highPriceBackendNotify 后端通知开关：1 （ 触发限制 /过期 ） 2 、曝光 3、触发限制
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * highPriceCacheTime 成品的高价二级缓存存活时间， 单位 min
         */
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        /**
         * 成品最大缓存条数限制, ADID配置
         */
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        /**
         * 成品共享字段，全局聚合一层缓存的tab
         */
        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        /**
         * 共享最高ecpm，达到该价格的本地二级缓存都放入共享池
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        /**
         * 二级缓存跨tab聚合, 合并status
         */
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        /**
         * 页面固定id 以及对应private受众ID
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        /**
         * 填充跳过概率
         */
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        /**
         * 成品未曝光回收：0：未开启 非 0 ： 开启
         */
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;

        /**
         * 高价未曝光回收配置
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpm> highPriceUnShowRecycleFields;

        /**
         * 高价未曝光回收状态
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        /**
         * 是否开启客户端竞价
         */
        @JSONField(name = "clientBid")
        public boolean clientBid;

        /**
         * 竞价缓存时间开关 true开启 false关闭
         */
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
    }


    /**
     * Pairs an ecpm with an ad type. Its ecpm is a Double, so an absent value is null.
     */
    public static class PositionEcpm {
        /**
         * 广告ECPM
         */
        @JSONField(name = "ecpm")
        public Double ecpm;

        /**
         * 广告类型
         */
        @JSONField(name = "positionType")
        public int positionType;
    }

    /**
     * Ties a pool id and ad type to a list of position ids.
     */
    public static class PoolConfig {

        /**
         * 缓存池id
         */
        @JSONField(name = "poolId")
        public String poolId;

        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;

        /**
         * 资源位ID列表
         */
        @JSONField(name = "positionId")
        public List<String> positionIds;


    }

    /**
     * Writes a decoded opening string, then each element's toString with a decoded separator after
     * it, then a decoded closing string. Every element, the last included, is followed by the
     * separator. A null or empty list yields just the opening and closing strings. A null element
     * throws NullPointerException.
     */
    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("dg=="));
        if (list != null && list.size() > 0) {
            for (Object obj : list) {
                sb.append(obj.toString()).append(StringDecoder.decode("ARE="));
            }
        }
        sb.append(StringDecoder.decode("cA=="));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return sb.toString();
    }

    /**
     * Lists the platform limits for one ad position type.
     */
    public static final class ImpressionLimit {
        /**
         * 广告位类型
         */
        @JSONField(name = "adPositionType")
        public String adPositionType;

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    /**
     * One platform's limit: limitedPlatform, limitedTime, and limitedBidding, whether the limit
     * applies.
     */
    public static final class PlatformLimit {

        /**
         * 平台信息
         */
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;


        /**
         * 限制时间
         */
        @JSONField(name = "limitedTime")
        public int limitedTime;


        /**
         * 是否对当前平台进行限制
         */
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;

    }

}
