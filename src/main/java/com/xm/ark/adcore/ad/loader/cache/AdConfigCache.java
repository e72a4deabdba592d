/*
 * Stores ad configuration and ad-show statistics as fastjson strings in MMKV stores obtained
 * through MmkvHelper. Global config, source ID configs, high-eCPM config and the three show-count
 * caches live in the global store. Per-position configs live in a separate store keyed by position
 * ID. The extra string map uses KEY_STRING_MAP as both store name and key. Most getters report
 * parse failures through StatisticsReporter with a ParseFailedBean, while every save swallows its
 * exceptions. saveGlobalConfig writes both the raw bean and a GlobalConfigCache derived from it,
 * and isGlobalConfigExpired reads that derived cache back.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ParseFailedBean;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.RsaStringDecoder;
import unnamed.StatisticsReporter;

/**
 * 广告各类配置缓存类
 */
public class AdConfigCache {
    public static final String EMPTY = StringDecoder.decode("");

    /**
     * 单个广告位的配置存储，用于保存单个广告位的详细配置信息
     */
    private final static transient String CACHE_STORE_NAME_POSITION = StringDecoder.decode("");

    /**
     * 所有配置存储，用于保存各类全局配置
     */
    private final static String CACHE_STORE_NAME_GLOBAL = StringDecoder.decode("");

    /**
     * 用于存储 {@link GlobalConfigBean}数据
     */
    private static final String KEY_GLOBAL_CONFIG = StringDecoder.decode("");
    /**
     * 用于存储 {@link GlobalConfigCache}数据
     */
    private static final String KEY_GLOBAL_CONFIG_CACHE = StringDecoder.decode("");

    /**
     * 用于存储额外配置项，key，value均是String类型；同时用作存储名
     */
    private static final String KEY_STRING_MAP = StringDecoder.decode("");

    /**
     * 用于存储{@link com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig}列表
     */
    private static final String KEY_SOURCE_ID_CONFIG = StringDecoder.decode("");

    /**
     * 用于存储 {@link HighEcpmPositionConfigBean} ,即高价参与排序的广告位配置
     */
    private static final String KEY_HIGH_ECPM_CONFIG = StringDecoder.decode("");

    /**
     * 用于 存储{@link PositionShowCountCache}
     */
    private static final String KEY_POSITION_SHOW_COUNT = StringDecoder.decode("");

    /**
     * 用于 存储{@link TypeShowCountCache}
     */
    private static final String KEY_TYPE_SHOW_COUNT = StringDecoder.decode("");

    /**
     * 用于存储 {@link SourceShowCountCache}
     */
    private static final String KEY_SOURCE_SHOW_COUNT = StringDecoder.decode("");

    /**
     * Held only in memory: registerPosition adds to it and isPositionRegistered reads it. Nothing
     * here persists it, so it starts empty each time the class is loaded.
     */
    private static final Set<String> positionIdSet = new HashSet<>();

    /**
     * 解密并存储广告源配置
     */
    public static void saveSourceIdConfigJson(String config) {
        // A null or empty argument writes nothing, so any previously stored source ID config stays
        // in place.
        if (!TextUtils.isEmpty(config)) {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
                // Decryption happens before encoding, so the store holds plaintext JSON that
                // getSourceIdConfigMap parses directly. If decryption or encoding throws, the
                // exception is swallowed and the old value remains.
                config = RsaStringDecoder.decrypt(config);
                mmkv.encode(KEY_SOURCE_ID_CONFIG, config);
            } catch (Exception ignored) {
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A missing or unparsable cache counts as expired, because getGlobalConfigCache returns null
     * in both cases. Otherwise the answer comes from GlobalConfigCache.isExpired.
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache globalConfigCache = getGlobalConfigCache();
        boolean expired = globalConfigCache == null || globalConfigCache.isExpired();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return expired;
    }

    /**
     * Keys are upper-cased platform names, so entries with platform "abc" and "Abc" both land on
     * key "ABC" and the later one in the list wins. Entries with a null platform are dropped. Any
     * failure leaves the map empty, so this never returns null.
     */
    public static Map<String, AdSourceIDConfig> getSourceIdConfigMap() {
        HashMap<String, AdSourceIDConfig> resultMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            String s = mmkv.decodeString(KEY_SOURCE_ID_CONFIG);
            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(s, AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigs) {
                    String platform = adSourceIDConfig.platform;
                    if (platform != null) {
                        resultMap.put(platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resultMap;
    }

    /**
     * 判断广告位是否已注册
     */
    public static boolean isPositionRegistered(String positionId) {
        boolean contains = positionIdSet.contains(positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return contains;
    }

    /**
     * 注册position Id
     */
    public static void registerPosition(String positionId) {
        positionIdSet.add(positionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取 {@link PositionConfigBean} 所填的stgId 信息
     *
     * @return 无缓存配置或limitStg不为空时，返回null
     */
    public static String getStgIdByPosition(String positionId) {
        // Returns stgId only when a cached position config exists and its limitStg is empty. For
        // example, a config whose limitStg is set returns null even if its stgId is filled.
        PositionConfigBean positionConfig = getPositionConfig(positionId);
        if (positionConfig != null && TextUtils.isEmpty(positionConfig.getLimitStg())) {
            String stgId = positionConfig.getStgId();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return stgId;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @NonNull
    public static PositionShowCountCache getPositionShowCountCache() {
        // The result is never null and its map is never null, so callers can increment counts
        // directly. A freshly created cache is not persisted here; savePositionShowCountCache must
        // be called for it to survive.
        PositionShowCountCache positionShowCountCache = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            json = mmkv.decodeString(KEY_POSITION_SHOW_COUNT);
            // An empty stored string skips parsing and falls through to a fresh cache stamped with
            // the current time. A parse failure is reported and then also falls back to a fresh
            // cache.
            if (!TextUtils.isEmpty(json)) {
                positionShowCountCache = JSON.parseObject(json, PositionShowCountCache.class);
            }
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        if (positionShowCountCache == null) {
            positionShowCountCache = new PositionShowCountCache();
            positionShowCountCache.creationTime = System.currentTimeMillis();
            positionShowCountCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack the map field, so the map is ensured after parsing as well as on
        // creation.
        if (positionShowCountCache.adPositionCurrentShowCountMap == null) {
            positionShowCountCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionShowCountCache;
    }

    public static SourceShowCountCache getSourceShowCountCache() {
        // Follows the same pattern as getPositionShowCountCache without the empty-string check. A
        // missing entry gives fastjson null input, which yields null and so a fresh cache with the
        // current creationTime.
        SourceShowCountCache sourceShowCountCache = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            json = mmkv.decodeString(KEY_SOURCE_SHOW_COUNT);
            sourceShowCountCache = JSON.parseObject(json, SourceShowCountCache.class);
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        if (sourceShowCountCache == null) {
            sourceShowCountCache = new SourceShowCountCache();
            sourceShowCountCache.creationTime = System.currentTimeMillis();
            sourceShowCountCache.sourcesShowCountMap = new ConcurrentHashMap<>();
        }
        // Guards against stored JSON that has creationTime but no todaySourcesShowCountMap field.
        if (sourceShowCountCache.sourcesShowCountMap == null) {
            sourceShowCountCache.sourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return sourceShowCountCache;
    }

    public static void saveSourceShowCountCache(SourceShowCountCache sourceShowCountCache) {
        // Writes on a worker thread, so the caller is never told about failures. Serialization
        // happens inside the task, so the stored JSON reflects the object's state when the task
        // runs, not when this method was called.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL).encode(KEY_SOURCE_SHOW_COUNT, JSON.toJSONString(sourceShowCountCache));
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static TypeShowCountCache getTypeShowCountCache() {
        // Each of the three maps is checked separately after parsing, because stored JSON may lack
        // any one of them. The result is never null.
        TypeShowCountCache typeShowCountCache = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            json = mmkv.decodeString(KEY_TYPE_SHOW_COUNT);
            typeShowCountCache = JSON.parseObject(json, TypeShowCountCache.class);
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        if (typeShowCountCache == null) {
            typeShowCountCache = new TypeShowCountCache();
            typeShowCountCache.creationTime = System.currentTimeMillis();
            typeShowCountCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCountCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowCountCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCountCache.todayTypeShowCountMap == null) {
            typeShowCountCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCountCache.totalTypeShowCountMap == null) {
            typeShowCountCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCountCache.todayTypeShowCountMapExcludeBingomobi == null) {
            typeShowCountCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return typeShowCountCache;
    }

    public static void saveTypeShowCountCache(TypeShowCountCache typeShowCountCache) {
        // Asynchronous like saveSourceShowCountCache: serialization happens inside the worker
        // task, and any exception is swallowed there.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL).encode(KEY_TYPE_SHOW_COUNT, JSON.toJSONString(typeShowCountCache));
            } catch (Exception ignored) {
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void savePositionShowCountCache(PositionShowCountCache adPositionCurrentCount) {
        // Asynchronous like the other show-count saves: serialization happens inside the worker
        // task, and any exception is swallowed there.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL).encode(KEY_POSITION_SHOW_COUNT, JSON.toJSONString(adPositionCurrentCount));
            } catch (Exception ignored) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 获取缓存的 {@link GlobalConfigCache}
     */
    public static GlobalConfigCache getGlobalConfigCache() {
        // Returns null for a missing or unparsable entry without reporting it, unlike most getters
        // here. isGlobalConfigExpired treats that null as expired.
        GlobalConfigCache result = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            json = mmkv.decodeString(KEY_GLOBAL_CONFIG_CACHE);
            result = JSON.parseObject(json, GlobalConfigCache.class);
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 保存高价参与排序广告配置数据对象
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean bean) {
        // Synchronous, unlike the show-count saves, and the overwrite replaces any previous
        // high-eCPM config.
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            mmkv.encode(KEY_HIGH_ECPM_CONFIG, JSON.toJSONString(bean));
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取高价参与排序广告配置数据对象
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        // Returns null when nothing is stored or parsing fails. Only a parse exception is
        // reported.
        HighEcpmPositionConfigBean result = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            json = mmkv.decodeString(KEY_HIGH_ECPM_CONFIG, null);
            result = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 保存获取到的全部广告配置项
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfig) {
        // A null config or an empty configs collection returns early, leaving both
        // KEY_GLOBAL_CONFIG and KEY_GLOBAL_CONFIG_CACHE untouched.
        if (globalConfig == null || globalConfig.configs == null || globalConfig.configs.isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            mmkv.encode(KEY_GLOBAL_CONFIG, JSON.toJSONString(globalConfig));
        } catch (Exception ignored) {
        }
        // Runs even if the raw write above threw, because that exception is caught. The derived
        // cache can therefore be updated while the raw bean is not.
        saveGlobalConfigCache(globalConfig);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据全局配置生成并保存 {@link GlobalConfigCache}
     */
    private static void saveGlobalConfigCache(GlobalConfigBean globalConfig) {
        // Repeats the emptiness check so the method refuses empty input on its own, not only when
        // reached through saveGlobalConfig.
        if (globalConfig == null || globalConfig.configs == null || globalConfig.configs.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The derived cache is built from the bean and stored separately; its isExpired decides
        // isGlobalConfigExpired.
        GlobalConfigCache globalConfigCache = new GlobalConfigCache(globalConfig);
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            mmkv.encode(KEY_GLOBAL_CONFIG_CACHE, JSON.toJSONString(globalConfigCache));
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 从文件中获取到配置项
     */
    public static GlobalConfigBean getGlobalConfig() {
        // Returns null when nothing is stored (null input parses to null) or parsing fails. Only a
        // parse exception is reported.
        GlobalConfigBean result = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_GLOBAL);
            json = mmkv.decodeString(KEY_GLOBAL_CONFIG, null);
            result = JSON.parseObject(json, GlobalConfigBean.class);
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * 存储广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        // The position ID itself is the key in the per-position store, so saving again for the
        // same ID replaces the previous config.
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_POSITION);
            mmkv.encode(positionId, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从文件中获取一个广告位配置
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean result = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME_POSITION);
            // A missing entry returns null immediately with no report and no setCache call.
            json = mmkv.decodeString(positionId, null);
            if (json != null) {
                result = JSON.parseObject(json, PositionConfigBean.class);
            } else {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            // Unlike the other getters, the failure report also carries the position ID.
            failedBean.positionId = positionId;
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        // Only a successfully parsed bean reaches setCache(true); a failed parse returns null.
        if (result != null) {
            result.setCache(true);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }


    public static Map<String, String> getStringMap() {
        // Returns null when nothing is stored or parsing fails, so callers must handle null. The
        // anonymous TypeReference keeps the HashMap<String, String> generic type, which a plain
        // class argument would lose to erasure.
        HashMap<String, String> hashMap = null;
        String json = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(KEY_STRING_MAP);
            json = mmkv.decodeString(KEY_STRING_MAP, null);
            hashMap = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ParseFailedBean failedBean = new ParseFailedBean();
            failedBean.jsonString = json;
            failedBean.exceptMsg = StringDecoder.decode("");
            StatisticsReporter.reportBeanJson(failedBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hashMap;
    }

    public static void saveStringMap(Map<String, String> stringMap) {
        try {
            // Overwrites the whole map each time; entries are not merged with what was stored
            // before.
            MMKV mmkv = MmkvHelper.getMmkv(KEY_STRING_MAP);
            mmkv.encode(KEY_STRING_MAP, JSON.toJSONString(stringMap));
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 按广告类型统计的展示次数缓存
     */
    public static class TypeShowCountCache {
        /**
         * 生成缓存的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 今日各类型广告展示的计数，不包含bingomobi
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        /**
         * 今日各类型广告展示的计数
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        /**
         * 总计各类型广告展示的计数
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * 按广告源统计的展示次数缓存
     */
    public static class SourceShowCountCache {
        /**
         * 生成缓存的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 今日各广告源展示的计数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourcesShowCountMap;
    }

    /**
     * 按广告位统计的展示次数缓存
     */
    public static class PositionShowCountCache {
        /**
         * 生成缓存的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * key 广告位id，value 展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }
}
