/*
 * Keeps fill counters for ad position types, ad sources and scene ad ids, persisted through
 * AdConfigCache. A process-wide singleton loads each cache object lazily on first use. Each getter
 * clears that cache's daily maps when its creationTime falls on a different day from now,
 * according to TimeCompat.isSameDay. recordLoad and recordScene increment counters and write the
 * whole cache object back after every update. The getPositionCount, getSceneCount and
 * getPositionFillCount readers return 0 for keys never recorded.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示数据统计
 */
public class AdLoadStats {

    /**
     * The three cache objects stay null until their getter first loads them. From then on the same
     * instance is mutated and saved back.
     */
    private AdConfigCache.SourceShowCountCache sourceStats; // 广告源展示统计
    private AdConfigCache.TypeShowCountCache positionStats; // 广告位展示统计
    private AdConfigCache.PositionShowCountCache sceneStats = null; // 广告位场景展示统计

    /**
     * On a day change this replaces both daily maps with empty ones and stamps creationTime. It
     * leaves totalTypeShowCountMap alone, so lifetime counts carry over. The reset itself is only
     * persisted when recordLoad later saves the cache.
     */
    private AdConfigCache.TypeShowCountCache getPositionStats() {
        if (positionStats == null) {
            positionStats = AdConfigCache.getTypeShowCountCache();
        }
        long temp = System.currentTimeMillis();
        long creationTime = positionStats.creationTime;
        if (!TimeCompat.isSameDay(temp, creationTime)) {
            // 不是同一天，每日需要清理一次数据
            positionStats.creationTime = System.currentTimeMillis();
            positionStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            positionStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdConfigCache.TypeShowCountCache result = positionStats;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 获取单例
     */
    public static AdLoadStats getInstance() {
        // InstanceHolder is initialised on its first access. JVM class initialisation then builds
        // INSTANCE exactly once, even with concurrent callers.
        AdLoadStats instance = InstanceHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * The daily reset works as in getPositionStats. It also creates the map when the loaded cache
     * holds none, so callers always get a non-null map.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getSceneCounts() {
        if (sceneStats == null) {
            sceneStats = AdConfigCache.getPositionShowCountCache();
        }
        long temp = System.currentTimeMillis();
        long creationTime = sceneStats.creationTime;
        if (!TimeCompat.isSameDay(temp, creationTime)) {
            // 不是同一天，每日需要清理一次数据
            sceneStats.creationTime = System.currentTimeMillis();
            sceneStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (sceneStats.adPositionCurrentShowCountMap == null) {
            sceneStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> result = sceneStats.adPositionCurrentShowCountMap;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * On a day change only sourcesShowCountMap is reset. As with the other getters, the reset is
     * saved only when a later record call persists the cache.
     */
    private AdConfigCache.SourceShowCountCache getSourceStats() {
        if (sourceStats == null) {
            sourceStats = AdConfigCache.getSourceShowCountCache();
        }
        long temp = System.currentTimeMillis();
        long creationTime = sourceStats.creationTime;
        if (!TimeCompat.isSameDay(temp, creationTime)) {
            // 不是同一天，每日需要清理一次数据
            sourceStats.creationTime = System.currentTimeMillis();
            sourceStats.sourcesShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdConfigCache.SourceShowCountCache result = sourceStats;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 场景广告每日调用次数记录
     *
     * @param sceneAdId 场景广告ID
     */
    public void recordScene(String sceneAdId) {
        // A null scene id is ignored, so nothing is counted or saved.
        if (null == sceneAdId) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        ConcurrentHashMap<String, Integer> impMap = getSceneCounts();
        // Worked example: the first call for "s1" today stores 1 and the second stores 2. A stored
        // null counts as absent and restarts at 1.
        int count = 1;
        if (!impMap.isEmpty() && impMap.containsKey(sceneAdId)) { // 数量自增
            Integer oldCount = impMap.get(sceneAdId);
            if (null != oldCount) {
                count = oldCount + 1;
            }
        }
        impMap.put(sceneAdId, count);

        StringDecoder.decode("");
        String log = sceneAdId + StringDecoder.decode("") + count;

        // sceneStats is guaranteed loaded here, because getSceneCounts assigned it above.
        AdConfigCache.savePositionShowCountCache(sceneStats);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 记录广告位填充数量
     */
    public void recordLoad(AdLoader loader) {
        // loader must be non-null, since its position type is read without a check.
        int positionType = loader.getPositionType();

        AdConfigCache.TypeShowCountCache positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> today = positionStats.todayTypeShowCountMap;//广告位每天填充次数缓存，跨天数据会清理
        ConcurrentHashMap<Integer, Integer> middle = positionStats.todayTypeShowCountMapExcludeBingomobi;//今日排除指定广告源后的次数
        int todayFillCount = 1;
        if (!today.isEmpty() && today.containsKey(positionType)) {
            Integer oldCount = today.get(positionType);
            if (oldCount != null) {
                todayFillCount = oldCount + 1;
            }
        }
        today.put(positionType, todayFillCount);

        // 指定广告源不记入此项统计
        final boolean isExcludedSource = loader.getSource() != null && StringDecoder.decode("").equals(loader.getSource().getSourceType());
        // Example for type 3: with middle {3:2}, a non-excluded fill gives {3:3}. An empty map or
        // a missing key stores 1. An excluded source leaves middle unchanged, while today and
        // total still count the fill.
        if (!isExcludedSource && !middle.isEmpty() && middle.containsKey(positionType)) {
            Integer oldCount = middle.get(positionType);
            oldCount = oldCount == null ? 1 : oldCount + 1;
            middle.put(positionType, oldCount);
        } else if (!isExcludedSource) {
            middle.put(positionType, 1);
        }

        // 填充总次数
        ConcurrentHashMap<Integer, Integer> total = positionStats.totalTypeShowCountMap;
        int totalFillCount = 1;
        if (!total.isEmpty() && total.containsKey(positionType)) {
            Integer oldCount = total.get(positionType);
            if (oldCount != null) {
                totalFillCount = oldCount + 1;
            }
        }
        total.put(positionType, totalFillCount);

        StringDecoder.decode("");
        String positionLog = StringDecoder.decode("") + positionType + StringDecoder.decode("") + todayFillCount;
        StringDecoder.decode("");
        String positionTotalLog = StringDecoder.decode("") + positionType + StringDecoder.decode("") + totalFillCount;

        // Position counts are saved before source counts, so they persist even when the loader has
        // no source.
        AdConfigCache.saveTypeShowCountCache(positionStats);

        AdSource source = loader.getSource();
        if (source != null) {
            String sourceType = source.getSourceType();
            AdConfigCache.SourceShowCountCache sourceStats = getSourceStats();
            // Besides one entry per source type, this map keeps a fixed extra key that counts
            // fills from all sources. Example: {A:2, all:5} plus a fill from A gives {A:3, all:6}.
            // A first fill from B gives B:1 and all:6.
            ConcurrentHashMap<String, Integer> todaySources = sourceStats.sourcesShowCountMap; // 记录渠道展示次数
            int sourceTypeFillCount = 1;    // 某个渠道已被填充的广告次数
            int sourceTotalFillCount = 1; //所有渠道填充总次数
            // On an empty map (the first fill of the day) both counters stay at 1.
            if (!todaySources.isEmpty()) {
                if (todaySources.containsKey(sourceType)) {
                    Integer countBySource = todaySources.get(sourceType);
                    if (countBySource != null) {
                        sourceTypeFillCount = countBySource + 1;
                    }
                }
                if (todaySources.containsKey(StringDecoder.decode(""))) {
                    Integer countBySource = todaySources.get(StringDecoder.decode(""));
                    if (countBySource != null) {
                        sourceTotalFillCount = countBySource + 1;
                    }
                }
            }
            todaySources.put(StringDecoder.decode(""), sourceTotalFillCount); // 所有渠道填充进缓存的广告总次数
            todaySources.put(sourceType, sourceTypeFillCount); // 记录渠道展示次数

            StringDecoder.decode("");
            String sourceTotalLog = StringDecoder.decode("") + sourceTotalFillCount;
            StringDecoder.decode("");
            String sourceLog = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + sourceTypeFillCount;

            AdConfigCache.saveSourceShowCountCache(sourceStats);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取广告位今日已填充数量
     */
    public int getPositionCount(int type) {
        // Returns today's fills for the type, or 0 if it has none. Fills from the excluded source
        // are included here.
        AdConfigCache.TypeShowCountCache positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> today = positionStats.todayTypeShowCountMap;
        if (!today.isEmpty() && today.containsKey(type)) {
            Integer oldCount = today.get(type);
            if (oldCount != null) {
                int count = oldCount;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return count;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }

    /**
     * 获取今日各广告位已展示的总数
     */
    public int getTodayCount() {
        // Sums today's fills over all position types, including those from the excluded source.
        // The daily reset in getPositionStats applies before summing.
        int count = 0;
        for (Integer typeCount : getPositionStats().todayTypeShowCountMap.values()) {
            count += typeCount;
        }
        return count;
    }

    /**
     * sceneAdId must be non-null whenever the map has entries, because
     * ConcurrentHashMap.containsKey throws NullPointerException for a null key.
     */
    public int getSceneCount(String sceneAdId) {
        ConcurrentHashMap<String, Integer> impMap = getSceneCounts();
        int i = 0;
        if (!impMap.isEmpty() && impMap.containsKey(sceneAdId)) {
            Integer oldCount = impMap.get(sceneAdId);
            if (null != oldCount) {
                int count = oldCount;
                for (; i < 10; i++) {}
                return count;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * 获取广告位已填充总数
     */
    public int getPositionFillCount(int type) {
        // Despite the local name, this reads the lifetime map, which is never cleared on day
        // changes.
        AdConfigCache.TypeShowCountCache positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> today = positionStats.totalTypeShowCountMap;
        if (!today.isEmpty() && today.containsKey(type)) {
            Integer oldCount = today.get(type);
            if (oldCount != null) {
                int count = oldCount;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return count;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }

    /**
     * Instances come only from InstanceHolder via getInstance.
     */
    private AdLoadStats() {
    }

    /**
     * 单例持有者
     */
    private static class InstanceHolder {
        private static final AdLoadStats INSTANCE = new AdLoadStats();
    }
}
