/*
 * Holds ad loaders that finished loading, grouped by a cache key into ordered sets in cacheSets,
 * and hands them back out when an ad is needed. putLoader2 and addEntries wrap loaders as
 * CachedAdLoader and insert them; acquireLoader, acquireLoaderPair, hasEligibleLoader and
 * countLoaders2 read the sets and first call removeExpired, which drops timed-out and already
 * shown entries. Dropped entries go through reportCacheEvent (reason 1 for a timeout, 2 for a
 * shown loader) and, for timeouts, onLoaderRetired, which can report a bidding loss. The bid cache
 * config flag switches acquireLoader to pollBiddingLoader, which refuses priority-zero entries.
 * Static accessors expose shared instances from the CacheInstances holder or build fresh named
 * ones.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdBiddingUtils;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.StatisticsReporter;

/**
 * 缓存池：按 key 保存加载成功的 AdLoader，并负责取出、过期清理与上报。
 * 各处拼接的调试信息只被构建，不会输出。
 */
public abstract class AdCachePool {

    /**
     * Maps each cache key to a set kept in CachedAdLoader's natural ordering, and that is the
     * order the scans and "first entry" choices in this class follow. ConcurrentHashMap rejects
     * null keys and values, so containsKey or get with a null key throws; hasEligibleLoader,
     * getLoaders and countLoaders2 test for a null key first for that reason.
     */
    protected final Map<String, NavigableSet<CachedAdLoader>> cacheSets = new ConcurrentHashMap<>();
    /**
     * Name of this pool; the one-argument constructor appends a decoded string and the given name
     * to it.
     */
    protected String poolName = StringDecoder.decode("");

    protected AdCachePool() {
    }

    /**
     * 获取共享的 AdLoaderCache2 实例。
     */
    public static AdLoaderCache2 createCacheStrategy() {
        // Returns the single AdLoaderCache2 held by CacheInstances, so every caller shares the
        // same object and its state; the one-argument overload instead builds a new DefaultAdCache
        // on each call.
        return CacheInstances.cacheStrategy;
    }

    /**
     * 将同一缓存库下参与排序的候选项信息拼接成调试文本。
     *
     * @param candidates 已排序的缓存候选集合
     * @param key        缓存库键
     * @param sceneAdId  场景广告ID
     * @param adPosId    广告位ID
     */
    private void logSortedCandidates(List<CachedAdLoader> candidates, String key, @Nullable String sceneAdId, @Nullable String adPosId) {
        // For each candidate, in the order selectBestCandidate sorted them, the text gets its
        // scene ad id, ad pos id, position id, source type, raw eCPM and cache time, so it mirrors
        // the ranking that picked the winner.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(sceneAdId).append(StringDecoder.decode(""))
                .append(adPosId).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (CachedAdLoader item : candidates) {
            sb.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(item.loader.getSceneAdId()).append(StringDecoder.decode("")).append(item.loader.getAdPosId()).append(StringDecoder.decode("")).append(item.loader.getPositionId()).append(StringDecoder.decode("")).append(item.loader.getSource().getSourceType()).append(StringDecoder.decode("")).append(item.loader.getEcpm()).append(StringDecoder.decode("")).append(item.getCacheTime()).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode("")).toString();
    }

    /**
     * 按集合顺序为每个缓存中的 AdLoader 依次设置展示顺序编号。
     *
     * @param set 缓存集合，可为 null
     * @param min 起始编号
     */
    private void assignImpressionOrder(NavigableSet<CachedAdLoader> set, int min) {
        // A null set is left alone, so callers may pass a map lookup result without checking it
        // first.
        if (set == null) {
            return;
        }

        // Numbers follow the set's iteration order, and every entry is renumbered on each call, so
        // inserting a loader can shift the numbers of those after it. Example: starting at 1,
        // three entries get 1, 2 and 3; a fourth entry that sorts into second place turns the old
        // second and third into 3 and 4.
        for (CachedAdLoader adLoader : set) {
            adLoader.loader.setImpressionOrder(min);
            min++;
        }
    }

    /**
     * 获取共享的 AdLoaderLookup 实例。
     */
    public static AdLoaderLookup getCacheSettings() {
        return CacheInstances.settings;
    }

    /**
     * 创建一个以给定类型标识命名的 AdLoaderLookup。
     *
     * @param type 类型标识
     */
    public static AdLoaderLookup createCacheSettings(String type) {
        // Builds a new, unshared HighEcpmPoolCache named with a decoded prefix followed by type,
        // unlike getCacheSettings, which returns the shared one.
        return new HighEcpmPoolCache(StringDecoder.decode("") + type);
    }

    /**
     * 从缓存集合中移除与指定缓存项持有同一 AdLoader 的项，并用新集合替换该 key 的缓存。
     *
     * @param key     缓存键
     * @param set     当前缓存集合
     * @param adCache 需要移除的缓存项
     */
    private void removeDuplicateEntry(String key, NavigableSet<CachedAdLoader> set, CachedAdLoader adCache) {
        // Used by removeLoader2 after set.remove fails to find a freshly built wrapper. A null
        // wrapper leaves the map untouched.
        if (adCache == null) {
            return;
        }
        String message = StringDecoder.decode("") + adCache.loader.getPositionId();
        // The scan and the removal run on a list copy, so the live set that other threads may be
        // iterating is not changed in place.
        List<CachedAdLoader> iSets = new ArrayList<CachedAdLoader>(set);
        CachedAdLoader adLoader = null;
        for (CachedAdLoader iSet : iSets) {
            // Matches by reference to the wrapped AdLoader, not by wrapper equality, and stops at
            // the first hit, so a second wrapper around the same loader would remain.
            if (iSet.loader == adCache.loader) {
                adLoader = iSet;
                break;
            }
        }
        if (adLoader != null) {
            iSets.remove(adLoader);
        }
        // The key is mapped to a freshly sorted set even when nothing matched; code still holding
        // the previous set object keeps seeing the old contents.
        NavigableSet<CachedAdLoader> sets = new ConcurrentSkipListSet<CachedAdLoader>(iSets);
        cacheSets.put(key, sets);
    }

    /**
     * 缓存项被淘汰时的处理：缓存开启且优先级为 0 时上报竞价失败。
     *
     * @param adLoader 被淘汰的 AdLoader
     * @param next     替代它的 AdLoader，可为 null
     */
    private void onLoaderRetired(AdLoader adLoader, AdLoader next) {
        // With the bid cache flag off no report is sent: the method only builds text about the
        // loader and returns.
        if (!AdConfigManager.getInstance().isBidCacheEnabled()) {
            StringDecoder.decode("");
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("")).append(adLoader.getSource().getSourceType()).append(StringDecoder.decode("")).append(adLoader.getSceneAdId()).append(" ").append(adLoader.getPositionId()).append(" ").append(adLoader.getEcpmByProperty()).append(StringDecoder.decode(""));
            builder.toString();
            StringDecoder.decode("");
            String detail = StringDecoder.decode("") + adLoader.getSceneAdId() + " " + adLoader.getPositionId() + StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        // A bidding-loss report goes out only when the flag is on, the retired loader has priority
        // 0 and still has a target worker. next is the loader taking its place: null from the
        // acquire paths, and the entry found by findAlternativeEntry when removeExpired drops a
        // timeout.
        if (adLoader != null && adLoader.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("")).append(adLoader.getSource().getSourceType()).append(StringDecoder.decode("")).append(adLoader.getSceneAdId()).append(" ").append(adLoader.getPositionId()).append(" ").append(adLoader.getEcpmByProperty()).append(StringDecoder.decode(""));
            builder.toString();
            if (adLoader.getTargetWorker() != null) {
                AdBiddingUtils.reportBiddingLoss(adLoader, next);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            builder = new StringBuilder();
            builder.append(StringDecoder.decode("")).append(adLoader.getSource().getSourceType()).append(StringDecoder.decode("")).append(adLoader.getSceneAdId()).append(" ").append(adLoader.getPositionId()).append(" ").append(adLoader.getEcpmByProperty()).append(StringDecoder.decode(""));
            builder.toString();
            return;
        }
        // Loaders with a non-zero priority only produce descriptive text here; nothing is reported
        // for them.
        StringDecoder.decode("");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("")).append(adLoader.getSource().getSourceType()).append(StringDecoder.decode("")).append(adLoader.getSceneAdId()).append(" ").append(adLoader.getPositionId()).append(" ").append(adLoader.getEcpmByProperty()).append(StringDecoder.decode(""));
        builder.toString();
    }

    /**
     * Returns the shared AdLoaderCache3 from the holder as a CacheScheduler; no overload builds a
     * fresh one.
     */
    public static CacheScheduler getCacheScheduler() {
        return CacheInstances.scheduler;
    }

    /**
     * 创建一个以给定键命名的 AdLoaderCache2。
     *
     * @param cacheKey 缓存库键
     */
    public static AdLoaderCache2 createCacheStrategy(String cacheKey) {
        // Builds a new DefaultAdCache keyed by cacheKey on each call, separate from the shared
        // instance returned by the no-argument overload.
        return new DefaultAdCache(cacheKey);
    }

    /**
     * 获取共享的 AdLoaderCache 实例。
     */
    public static AdLoaderCache createCacheRegistry() {
        // Returns the shared BottomAdPoolCache from the holder; every call yields the same object.
        return CacheInstances.registry;
    }

    /**
     * 创建一个以给定名称标识的 AdLoaderCache。
     *
     * @param name 名称标识
     */
    public static AdLoaderCache createCacheRegistry(String name) {
        // Builds a new BottomAdPoolCache named with a decoded prefix followed by name; each call
        // gives a distinct instance.
        return new BottomAdPoolCache(StringDecoder.decode("") + name);
    }

    /**
     * 判断加载器是否属于指定的模式：1 表示竞价或多阶模式，其它表示两者都不是。
     *
     * @param adLoader 待判断的 AdLoader
     * @param mode     模式标记
     */
    private boolean isModeEligible(AdLoader adLoader, int mode) {
        // Mode 1 accepts loaders in bidding or multilevel mode, and every other value, 0 or 2
        // alike, accepts only loaders in neither mode. Example: a bidding loader passes for mode 1
        // and fails for mode 0, while a loader in neither mode fails for mode 1 and passes for
        // mode 0.
        if (mode == 1) {
            return adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        }
        return !adLoader.isBiddingMode() && !adLoader.isMultilevelMode();
    }

    /**
     * 在与候选项 eCPM 相同的缓存项中，按场景、广告位匹配及缓存时间挑选最优项。
     *
     * @param key                 缓存库键
     * @param loader              当前候选缓存项
     * @param cacheList           缓存库中的有序集合
     * @param sceneLoader         场景级广告标识
     * @param positionLoader      广告位级标识
     * @param includeZeroPriority 为 false 且缓存开启时跳过优先级为 0 的缓存项
     * @param currentLoader       当前的广告加载器
     * @param flowPositionLoad    是否跳过处于频控冷却中的加载器
     * @return 最优候选缓存项
     */
    private CachedAdLoader selectBestCandidate(String key, CachedAdLoader loader, NavigableSet<CachedAdLoader> cacheList, @Nullable String sceneLoader, @Nullable String positionLoader, boolean includeZeroPriority, @Nullable AdLoader currentLoader, boolean flowPositionLoad) {
        // With neither a scene id nor an ad pos id there is nothing to match against, so the
        // candidate stands and no tie search runs.
        if (TextUtils.isEmpty(sceneLoader) && TextUtils.isEmpty(positionLoader)) {
            // 无场景与广告位标识时直接返回 loader
            return loader;
        }
        List<CachedAdLoader> adCaches = new ArrayList<CachedAdLoader>();
        // The candidate's property eCPM is the reference value; only entries with exactly this
        // double value compete with it.
        double ecpm = loader.loader.getEcpmByProperty();
        // Entries are visited in set order. Timed-out, shown, the candidate itself, priority-zero
        // ones (when excluded under the bid cache flag) and cooling-down ones are passed over
        // before the eCPM test, so they neither join the ties nor end the run.
        for (CachedAdLoader adCache : cacheList) {
            AdLoader adLoader = adCache.loader;
            if (adCache.isTimeout()
                    || adLoader != null && adLoader.isHasTransferShow()) {
                continue;
            }
            if (adCache == loader) {
                continue;
            }
            if (!includeZeroPriority && isLoaderCacheEnabled() && adLoader != null && adLoader.getPriorityS() == 0) {
                new StringBuilder().append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()).append(StringDecoder.decode("")).toString();
                continue;
            }
            if (flowPositionLoad && ImpressionLimiter.isInCooldown(adLoader)) {
                continue;
            }
            // A wrapper without a loader counts as eCPM 0, so it ties only with a candidate whose
            // eCPM is 0.
            double adLoaderEcpm = adLoader != null ? adLoader.getEcpmByProperty() : 0;
            //ecpm一样的才走融合逻辑，否则直接返回前面变量loader即可
            if (ecpm != adLoaderEcpm) {
                // The first eligible entry with a different eCPM ends the search, so only the run
                // of equal values before it is compared. Example: a candidate at 50 and eligible
                // entries in order 50, 50, 30, 50 give a tie list of the candidate plus the first
                // two; the last 50 is never seen.
                break;
            }
            // 如果列表为空，先把传过来的 loader 加进去
            if (adCaches.size() == 0) {
                // The candidate joins only when the first tie appears, so with no ties the list
                // stays empty and the candidate is returned unchanged at the end.
                adCaches.add(loader);
            }

            adCaches.add(adCache);
        }

        if (adCaches.size() > 0) {
            // 场景匹配优先，其次广告位匹配，同级按缓存时间先到先得
            Collections.sort(adCaches, (a, b) -> {
                // Scene match is exact string equality with sceneLoader, so a null sceneLoader
                // never matches; an ad pos match also needs a non-null ad pos id. Example: A
                // matches the scene and was cached at 200, B matches only the ad pos at 100, C
                // matches neither at 50; the order is A, B, C and A wins although it is the
                // latest.
                boolean aSceneMatch = a.loader.getSceneAdId().equals(sceneLoader);
                boolean bSceneMatch = b.loader.getSceneAdId().equals(sceneLoader);
                boolean aAdPosMatch = a.loader.getAdPosId() != null && a.loader.getAdPosId().equals(positionLoader);
                boolean bAdPosMatch = b.loader.getAdPosId() != null && b.loader.getAdPosId().equals(positionLoader);

                if (aSceneMatch && bSceneMatch) {
                    // 两个都匹配场景，按时间，先到先得
                    return a.getCacheTime() < b.getCacheTime() ? -1 : 1;
                } else if (aSceneMatch) {
                    // a匹配场景，b不匹配，a排前
                    return -1;
                } else if (bSceneMatch) {
                    // b匹配场景，a不匹配，b排前
                    return 1;
                } else {
                    if (aAdPosMatch && bAdPosMatch) {
                        // 两个都匹配广告位，按时间，先到先得
                        return a.getCacheTime() < b.getCacheTime() ? -1 : 1;
                    } else if (aAdPosMatch) {
                        // a匹配广告位，b不匹配，a排前
                        return -1;
                    } else if (bAdPosMatch) {
                        // b匹配广告位，a不匹配，b排前
                        return 1;
                    } else {
                        // 都不匹配，按时间，先到先得
                        return a.getCacheTime() < b.getCacheTime() ? -1 : 1;
                    }
                }
            });

            // The ranking text is built from the sorted list before the winner is taken.
            logSortedCandidates(adCaches, key, sceneLoader, positionLoader);

            // The head of the sorted list wins; it may be the original candidate or one of its
            // ties.
            loader = adCaches.get(0);

            String message = StringDecoder.decode("") + key + StringDecoder.decode("") + loader.loader.getSceneAdId() + StringDecoder.decode("") + loader.loader.getPositionId();
            return loader;
        }
        // Reached when no tie was found; the candidate comes back unchanged.
        String message = StringDecoder.decode("") + key + StringDecoder.decode("") + loader.loader.getPositionId();
        return loader;
    }

    /**
     * 上报缓存事件，并在有来源键时记录展示时的缓存池内容。
     *
     * @param adLoader 广告加载器
     * @param reason   缓存事件类型标记
     */
    private void reportCacheEvent(AdLoader adLoader, int reason) {
        // A null loader is ignored, so no event is reported for it.
        if (adLoader == null) {
            return;
        }
        StatisticsAdBean adBean = adLoader.getStatisticsAdBean();
        String s = null;
        // The source key comes from the loader's target worker; without a worker it stays null and
        // is handed to the reporter as is.
        if (adLoader.getTargetWorker() != null) {
            s = adLoader.getTargetWorker().getSourceKey();
        }
        if (!TextUtils.isEmpty(s)) {
            // When there is a source key, a snapshot of the set stored under that key is attached
            // to the bean, listing its position ids at this moment. It reflects removals made
            // before this call: acquireLoader reports before removing an entry, pollBiddingLoader
            // after.
            adBean.setCachePoolStrWhenAdShow(buildKey(s));
        }
        // Every caller in this class passes reason 1 for a timeout and 2 for a loader already
        // shown.
        StatisticsReporter.reportAdCache(adBean, s, reason, adLoader.getPositionId());
    }

    /**
     * 缓存开启时从缓存库中取出可用的广告加载器，跳过优先级为 0 的项，并清理超时与已展示的项。
     *
     * @param adCacheKey        缓存库键
     * @param peek              为 true 时不增加缓存引用计数
     * @param sceneAdPositionId 场景级广告标识
     * @param posAdPositionId   广告位级标识
     * @param currentLoader     当前的广告加载器
     * @param flowPositionLoad  是否跳过处于频控冷却中的加载器
     * @return 选定的广告加载器，无可用项时为 null
     */
    private AdLoader pollBiddingLoader(String adCacheKey, boolean peek, String sceneAdPositionId, String posAdPositionId, @Nullable AdLoader currentLoader, boolean flowPositionLoad) {
        // Runs only from acquireLoader when the bid cache flag is on. It mirrors acquireLoader's
        // flag-off path, except that priority-zero entries are skipped and selectBestCandidate is
        // told to exclude them. A missing key gives null without touching the map.
        if (!cacheSets.containsKey(adCacheKey)) {
            return null;
        }
        NavigableSet<CachedAdLoader> cacheList = cacheSets.get(adCacheKey);
        if (cacheList != null && !cacheList.isEmpty()) {
            // Size before cleanup, so a shrink caused by removeExpired still counts as a change.
            int originSize = cacheList.size();//原始缓存库大小
            // Timeouts and shown entries are cleared first; if that empties the set, removeExpired
            // has already fired onCacheEmptied, so this method returns null without firing it
            // again.
            removeExpired(cacheList);
            if (cacheList.isEmpty()) {
                return null;
            }
            // 白名单内的 key 只取场景或广告位匹配的缓存项
            boolean matchRequired = adCacheKey.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isPositionWhitelisted(sceneAdPositionId);
            int size = cacheList.size();
            Iterator<CachedAdLoader> itrs = cacheList.iterator();
            // Starts true when cleanup shrank the set; later only the two removal branches set it,
            // because every skip leaves the loop body through continue.
            boolean anyChanged = size < originSize;//如果库存减少了，代表库存发生变化
            boolean currentSkipped = false;
            while (itrs.hasNext()) {
                CachedAdLoader temp = itrs.next();
                AdLoader adLoader = temp.loader;
                // Entries matching neither the scene id nor the ad pos id are skipped but stay in
                // the pool; an empty id on the loader never matches.
                if (matchRequired && !((!TextUtils.isEmpty(adLoader.getSceneAdId()) && adLoader.getSceneAdId().equals(sceneAdPositionId)) || (!TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(posAdPositionId)))) {
                    continue;
                }
                // Catches entries that timed out after removeExpired ran: they are removed,
                // reported with reason 1 and retired with no replacement.
                if (temp.isTimeout()) {
                    if (AdCoreFacade.isDebug()) {
                        String message = peek ? (StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                    }
                    itrs.remove();
                    reportCacheEvent(adLoader, 1);
                    onLoaderRetired(adLoader, null);
                } else {
                    if (!adLoader.isHasTransferShow()) {
                        // Priority-zero entries are passed over and kept, so under the bid cache
                        // flag they are never handed out by this method.
                        if (adLoader.getPriorityS() == 0) {
                            String message = StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("");
                            continue;
                        }
                        // The entry at hand is only a starting point: the returned loader is the
                        // best of its equal-eCPM run by scene, ad pos and cache time, and may be a
                        // different entry.
                        AdLoader nextLoader = selectBestCandidate(adCacheKey, temp, cacheList, sceneAdPositionId, posAdPositionId, false, currentLoader, flowPositionLoad).loader;

                        // A chosen loader in cooldown is not returned and the scan moves to the
                        // next entry. If it is the caller's current loader no report is made yet
                        // and currentSkipped remembers it; any other cooling loader is reported
                        // with result 1 at once.
                        if (flowPositionLoad && ImpressionLimiter.isInCooldown(nextLoader)) {
                            String message = StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + nextLoader.getPositionType() + StringDecoder.decode("") + nextLoader.getSessionId() + StringDecoder.decode("");
                            if (currentLoader != null && nextLoader == currentLoader) {
                                currentSkipped = true;
                                continue;
                            }
                            StatisticsReporter.reportAdRequestResult(nextLoader.getStatisticsAdBean(), 1);
                            continue;
                        }
                        // The report for the skipped current loader waits until some other loader
                        // is about to be returned, so it is sent only when the current one loses
                        // its turn. currentLoader is non-null here because currentSkipped is set
                        // only for a non-null current loader.
                        if (currentSkipped && nextLoader != currentLoader) {
                            StatisticsReporter.reportAdRequestResult(currentLoader.getStatisticsAdBean(), 1);
                        }

                        if (AdCoreFacade.isDebug()) {
                            String message = peek ? (StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + (nextLoader.getTargetWorker() != null ? nextLoader.getTargetWorker().getEffectivePosId() : "") + StringDecoder.decode("")) : (StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + (nextLoader.getTargetWorker() != null ? nextLoader.getTargetWorker().getEffectivePosId() : "") + StringDecoder.decode(""));
                        }
                        if (AdCoreFacade.isDebug()) {
                            String message = StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + cacheList.toString();
                        }
                        // Peek calls leave the quote count alone and taking calls raise it. Either
                        // way the returned loader stays in the set and leaves only when shown or
                        // timed out.
                        if (!peek) {
                            nextLoader.addCacheQuoteCount();
                        }
                        // 取出时重置缓存池 ecpm
                        nextLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                        return nextLoader;
                    }
                    if (AdCoreFacade.isDebug()) {
                        String message = peek ? (StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + adCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                    }
                    // A loader already shown is removed and reported with reason 2 but not
                    // retired, so no bidding loss goes out for it.
                    itrs.remove();
                    reportCacheEvent(adLoader, 2);
                }
                anyChanged = true;
            }
            // The empty callback fires only when this call changed the set and left it empty, not
            // when the set was already empty.
            if (anyChanged && cacheList.size() == 0) {
                // 执行缓存池变空回调
                onCacheEmptied();
            }
        }

        // Null means the key was missing, the set emptied, or every entry was skipped or removed.
        return null;
    }

    /**
     * 在与缓存项所属广告位类型、广告位类型组合及有效广告位 ID 同名的缓存库中，
     * 找出首项 eCPM 最高的缓存项。
     *
     * @param adCache 参照缓存项
     * @return 找到的缓存项，没有时为 null
     */
    private CachedAdLoader findAlternativeEntry(CachedAdLoader adCache) {
        // Three lookup keys come from the target worker: a decoded prefix plus the position type
        // string, a decoded prefix plus the ad position type string, and the effective pos id.
        // Without a worker all three are empty strings.
        AdWorker adWorker = adCache.loader.getTargetWorker();
        String tmpPositionType = adWorker != null ? (StringDecoder.decode("") + adCache.loader.getTargetWorker().getPositionTypeString()) : "";
        String tmpPositionTypeWithUnit = adCache.loader.getTargetWorker() != null ? (StringDecoder.decode("") + adCache.loader.getTargetWorker().getAdPositionTypeString()) : "";
        String tmpPositionId = adCache.loader.getTargetWorker() != null ? adCache.loader.getTargetWorker().getEffectivePosId() : "";

        CachedAdLoader alternative = null;

        // Every key in the map is checked; among matching non-empty sets, the one whose first
        // entry has the highest raw eCPM wins. On a tie the set found earlier is kept, and
        // ConcurrentHashMap gives no fixed key order.
        for (String key : cacheSets.keySet()) {
            if (key.equals(tmpPositionType) || key.equals(tmpPositionTypeWithUnit) || key.equals(tmpPositionId)) {
                NavigableSet<CachedAdLoader> set = cacheSets.get(key);
                if (set == null || set.size() == 0) {
                    continue;
                }
                if (alternative == null) {
                    alternative = set.first();
                    continue;
                }
                if (alternative.loader.getEcpm() < set.first().loader.getEcpm()) {
                    alternative = set.first();
                }
            }
        }
        return alternative;
    }

    /**
     * 缓存被清空时的回调钩子，可由子类重写以执行额外逻辑。
     */
    protected void onCacheEmptied() {
    }

    /**
     * 将缓存项批量加入指定缓存库，跳过 existing 中已包含的项，完成后清空 entries。
     *
     * @param key      缓存库键
     * @param entries  待加入的缓存项集合
     * @param existing 需要排除的缓存项集合，可为 null
     */
    protected void addEntries(String key, Set<CachedAdLoader> entries, Set<CachedAdLoader> existing) {
        // Null or empty entries return at once, leaving the map untouched and creating no set for
        // the key.
        String message = StringDecoder.decode("") + key + StringDecoder.decode("");
        if (entries == null || entries.isEmpty()) {
            String emptyMessage = StringDecoder.decode("") + key + StringDecoder.decode("");
            return;
        }
        String incoming = StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString();
        NavigableSet<CachedAdLoader> cacheSet = cacheSets.get(key);
        // A missing set is created and mapped before anything is added.
        if (cacheSet == null) {
            cacheSet = new ConcurrentSkipListSet<CachedAdLoader>();
            cacheSets.put(key, cacheSet);
        }
        if (existing == null || existing.size() == 0) {
            // Without an exclusion set all entries are added; any that compare equal to a member
            // already present are ignored by the set.
            cacheSet.addAll(entries);
        } else {
            for (CachedAdLoader entry : entries) {
                // Exclusion relies on existing's own contains, so its notion of equality decides
                // which entries are skipped.
                if (!existing.contains(entry)) {
                    cacheSet.add(entry);
                } else {
                    String skipped = StringDecoder.decode("") + key + StringDecoder.decode("") + entry.loader.getPositionId() + StringDecoder.decode("");
                }
            }
        }
        String merged = StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSet.toString();

        // The caller's set is emptied after the copy, so its contents are gone after this call; an
        // unmodifiable set makes clear throw UnsupportedOperationException.
        entries.clear();
        String cleared = StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString();
    }

    /**
     * 将缓存项批量加入指定缓存库。
     *
     * @param key     缓存库键
     * @param entries 待加入的缓存项集合
     */
    protected void addEntries(String key, Set<CachedAdLoader> entries) {
        addEntries(key, entries, null);
    }

    /**
     * 从缓存库中取出一个可用广告加载器；缓存开启时交由 pollBiddingLoader 处理。
     *
     * @param key              缓存库键
     * @param peekMode         为 true 时不增加缓存引用计数
     * @param sceneLoader      场景级广告标识
     * @param positionLoader   广告位级标识
     * @param currentLoader    当前的广告加载器
     * @param flowPositionLoad 是否跳过处于频控冷却中的加载器
     * @return 选定的广告加载器，无可用项时为 null
     */
    protected AdLoader acquireLoader(String key, boolean peekMode, @Nullable String sceneLoader, @Nullable String positionLoader, @Nullable AdLoader currentLoader, boolean flowPositionLoad) {
        // With the bid cache flag on the whole request goes to pollBiddingLoader; the body below
        // is the flag-off path.
        if (isLoaderCacheEnabled()) {
            return pollBiddingLoader(key, peekMode, sceneLoader, positionLoader, currentLoader, flowPositionLoad);
        }
        if (!cacheSets.containsKey(key)) {
            return null;
        }
        NavigableSet<CachedAdLoader> cacheList = cacheSets.get(key);
        if (cacheList != null && !cacheList.isEmpty()) {
            int originSize = cacheList.size();//原始缓存库大小
            // Same cleanup, early return and change tracking as pollBiddingLoader.
            removeExpired(cacheList);
            if (cacheList.isEmpty()) {
                return null;
            }
            // 白名单内的 key 只取场景或广告位匹配的缓存项
            boolean matchRequired = key.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isPositionWhitelisted(sceneLoader);
            int size = cacheList.size();
            Iterator<CachedAdLoader> itrs = cacheList.iterator();
            boolean anyChanged = size < originSize;//如果库存减少了，代表库存发生变化
            boolean currentSkipped = false;
            while (itrs.hasNext()) {
                CachedAdLoader temp = itrs.next();
                AdLoader adLoader = temp.loader;
                if (matchRequired && !((!TextUtils.isEmpty(adLoader.getSceneAdId()) && adLoader.getSceneAdId().equals(sceneLoader)) || (!TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(positionLoader)))) {
                    continue;
                }
                // Here the event is reported before the entry is removed, so when the source key
                // is this key the attached snapshot still lists the entry.
                if (temp.isTimeout()) {
                    if (AdCoreFacade.isDebug()) {
                        String message = peekMode ? (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                    }
                    reportCacheEvent(adLoader, 1);
                    itrs.remove();
                    onLoaderRetired(adLoader, null);
                } else {
                    // Unlike pollBiddingLoader there is no priority-zero skip, and
                    // selectBestCandidate is called with priority-zero entries included.
                    if (!adLoader.isHasTransferShow()) {
                        String filterMessage = StringDecoder.decode("") + sceneLoader + StringDecoder.decode("") + positionLoader;
                        //排序并获取第一个元素
                        AdLoader nextLoader = selectBestCandidate(key, temp, cacheList, sceneLoader, positionLoader, true, currentLoader, flowPositionLoad).loader;

                        // Cooldown handling and the deferred report for a skipped current loader
                        // work as in pollBiddingLoader.
                        if (flowPositionLoad && ImpressionLimiter.isInCooldown(nextLoader)) {
                            String message = StringDecoder.decode("") + key + StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + nextLoader.getPositionType() + StringDecoder.decode("") + nextLoader.getSessionId() + StringDecoder.decode("");
                            if (currentLoader != null && nextLoader == currentLoader) {
                                currentSkipped = true;
                                continue;
                            }
                            StatisticsReporter.reportAdRequestResult(nextLoader.getStatisticsAdBean(), 1);
                            continue;
                        }
                        if (currentSkipped && nextLoader != currentLoader) {
                            StatisticsReporter.reportAdRequestResult(currentLoader.getStatisticsAdBean(), 1);
                        }

                        if (AdCoreFacade.isDebug()) {
                            String message = peekMode ? (StringDecoder.decode("") + key + StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + (nextLoader.getTargetWorker() != null ? nextLoader.getTargetWorker().getEffectivePosId() : "") + StringDecoder.decode("")) : (StringDecoder.decode("") + key + StringDecoder.decode("") + nextLoader.getPositionId() + StringDecoder.decode("") + (nextLoader.getTargetWorker() != null ? nextLoader.getTargetWorker().getEffectivePosId() : "") + StringDecoder.decode(""));
                        }
                        if (AdCoreFacade.isDebug()) {
                            String message = StringDecoder.decode("") + key + StringDecoder.decode("") + cacheList.toString();
                        }
                        if (!peekMode) {
                            nextLoader.addCacheQuoteCount();
                        }
                        // 取出时重置缓存池 ecpm
                        nextLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                        return nextLoader;
                    }
                    if (AdCoreFacade.isDebug()) {
                        String message = peekMode ? (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                    }
                    // Reported before removal, as with timeouts on this path.
                    reportCacheEvent(adLoader, 2);
                    itrs.remove();
                }
                anyChanged = true;
            }
            if (anyChanged && cacheList.size() == 0) {
                // 执行缓存池变空回调
                onCacheEmptied();
            }
        }
        return null;
    }

    /**
     * 按场景与广告位标识从缓存库中取出一个广告加载器。
     *
     * @param key            缓存库键
     * @param peekMode       为 true 时不增加缓存引用计数
     * @param sceneLoader    场景级广告标识
     * @param positionLoader 广告位级标识
     */
    protected AdLoader acquireLoader(String key, boolean peekMode, @Nullable String sceneLoader, @Nullable String positionLoader) {
        // No current loader and no cooldown filter, so a cooling-down loader may be returned.
        return acquireLoader(key, peekMode, sceneLoader, positionLoader, null, false);
    }

    /**
     * 判断缓存池中是否存在可用的广告缓存。
     *
     * @param key            缓存库键
     * @param sceneLoader    场景级广告标识
     * @param positionLoader 广告位级标识
     * @return 是否存在可用缓存项
     */
    protected boolean hasAvailableLoader(String key, String sceneLoader, String positionLoader) {
        // Priority-zero entries count only when the bid cache flag is off, matching what
        // acquireLoader can actually return under each flag.
        return hasEligibleLoader(key, sceneLoader, positionLoader, !isLoaderCacheEnabled());
    }

    /**
     * 判断指定 key 下是否存在可用的 AdLoader。
     *
     * @param key 缓存库键
     */
    protected boolean hasLoader(String key) {
        // Passes no scene or ad pos id, so for a prefixed key the whitelist check receives a null
        // scene.
        return hasEligibleLoader(key, null, null, !isLoaderCacheEnabled());
    }

    /**
     * 查询缓存库中是否存在可用加载器（会先清理过期项）。
     *
     * @param key                 缓存库键
     * @param sceneLoader         场景级广告标识
     * @param positionLoader      广告位级标识
     * @param includeZeroPriority 是否把优先级为 0 的缓存项也算作可用
     * @return 是否存在可用缓存项
     */
    protected boolean hasEligibleLoader(String key, String sceneLoader, String positionLoader, boolean includeZeroPriority) {
        // Guards the ConcurrentHashMap lookup, which throws on a null key.
        if (key == null) {
            return false;
        }

        if (!cacheSets.containsKey(key)) {
            return false;
        }

        NavigableSet<CachedAdLoader> sets = cacheSets.get(key);
        if (sets != null && !sets.isEmpty()) {
            // Cleanup runs even though this is a query, so asking may remove entries, send reports
            // and fire onCacheEmptied.
            removeExpired(sets);
        }
        if (sets == null || sets.isEmpty()) {
            return false;
        }

        // 白名单内的 key 只认场景或广告位匹配的缓存项
        boolean matchRequired = key.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isPositionWhitelisted(sceneLoader);
        if (matchRequired) {
            for (CachedAdLoader cachedAdLoader : sets) {
                AdLoader adLoader = cachedAdLoader.loader;
                // Under this rule priority-zero entries are skipped only when includeZeroPriority
                // is false.
                if (!includeZeroPriority && adLoader.getPriorityS() == 0) {
                    continue;
                }
                boolean matched = false;
                if (!TextUtils.isEmpty(adLoader.getSceneAdId()) && adLoader.getSceneAdId().equals(sceneLoader)) {
                    // 命中情况1
                    matched = true;
                } else if (!TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(positionLoader)) {
                    // 命中情况2
                    matched = true;
                }
                if (matched) {
                    return true;
                }
            }
        } else if (includeZeroPriority) {
            // Without the match rule and with priority zero allowed, any entry left after cleanup
            // counts, including one in cooldown.
            return true;
        } else {
            for (CachedAdLoader cachedAdLoader : sets) {
                // Otherwise a strictly positive priority is needed. Example: priorities 0, 0 and
                // -1 give false; a single entry with priority 3 gives true.
                if (cachedAdLoader.loader.getPriorityS() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取缓存库中全部缓存项（不移除）。
     *
     * @param key 缓存库键
     * @return 缓存项集合，不存在时为 null
     */
    protected Set<CachedAdLoader> getLoaders(String key) {
        // Returns the live set, not a copy, and runs no cleanup, so expired entries may still be
        // in it and changes through it alter the pool.
        if (key == null) {
            return null;
        }

        if (!cacheSets.containsKey(key)) {
            return null;
        }

        return cacheSets.get(key);
    }

    /**
     * 从缓存库中最多取出两个广告加载器，并在有场景或广告位标识时重新排序。
     *
     * @param key              缓存库键
     * @param peekMode         为 true 时不增加缓存引用计数
     * @param sceneAdId        场景级广告标识
     * @param positionId       广告位级标识
     * @param currentLoader    当前的广告加载器
     * @param isEliminateLoose 是否跳过处于频控冷却中的加载器
     * @return 长度为 2 的广告加载器数组，未取到的位置为 null
     */
    protected AdLoader[] acquireLoaderPair(String key, boolean peekMode, @Nullable String sceneAdId, @Nullable String positionId, @Nullable AdLoader currentLoader, boolean isEliminateLoose) {
        // Always returns a two-slot array, never null; slots not filled stay null.
        AdLoader[] results = new AdLoader[2];
        if (!cacheSets.containsKey(key)) {
            return results;
        }

        NavigableSet<CachedAdLoader> sets = cacheSets.get(key);
        int count = 0;
        CachedAdLoader lastTaken = null;
        if (sets != null && !sets.isEmpty()) {
            removeExpired(sets);
            if (sets.isEmpty()) {
                return results;
            }
            Iterator<CachedAdLoader> itrs = sets.iterator();
            StringDecoder.decode("");
            // Stops once two loaders are taken. Unlike acquireLoader there is no whitelist match
            // and no priority filter.
            while (itrs.hasNext() && count < 2) {
                String progress = StringDecoder.decode("") + count;
                CachedAdLoader temp = itrs.next();
                AdLoader adLoader = temp.loader;
                // Timed-out entries are removed and retired, with no cache event report on this
                // path.
                if (temp.isTimeout()) {
                    if (AdCoreFacade.isDebug()) {
                        String message = peekMode ? (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                    }
                    itrs.remove();

                    onLoaderRetired(adLoader, null);
                    continue;
                }
                // Shown entries are removed with neither a report nor retirement.
                if (adLoader.isHasTransferShow()) {
                    if (AdCoreFacade.isDebug()) {
                        String message = peekMode ? (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                    }
                    itrs.remove();
                    continue;
                }
                // The caller's current loader is skipped without a report and other cooling
                // loaders are reported with result 1; there is no deferred report for the current
                // loader here.
                if (isEliminateLoose && ImpressionLimiter.isInCooldown(adLoader)) {
                    String message = StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPositionType() + StringDecoder.decode("") + adLoader.getSessionId() + StringDecoder.decode("");
                    if (currentLoader != null && adLoader == currentLoader) {
                        StringDecoder.decode("");
                        String detail = StringDecoder.decode("") + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("");
                        continue;
                    }
                    StatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 1);
                    continue;
                }
                if (AdCoreFacade.isDebug()) {
                    String message = peekMode ? (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("")) : (StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode(""));
                }
                if (AdCoreFacade.isDebug()) {
                    String message = StringDecoder.decode("") + key + StringDecoder.decode("") + sets.toString();
                }
                // 取出时重置缓存池 ecpm
                adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                // Taken loaders stay in the set; lastTaken keeps the last one as the reference for
                // reordering.
                results[count++] = adLoader;
                lastTaken = temp;
            }
        }

        //有场景或广告位标识时，按匹配结果重新排序
        if (count > 0 && (!TextUtils.isEmpty(sceneAdId) || !TextUtils.isEmpty(positionId))) {
            // Ties are sought at lastTaken's eCPM, the second result's value when two were taken.
            // Example: A, B and C all at 50 with C matching the scene; A and B are taken, the tie
            // list is B, A, C, C wins, and since A and B tie the result becomes C, A.
            AdLoader nextLoader = selectBestCandidate(key, lastTaken, sets, sceneAdId, positionId, true, currentLoader, isEliminateLoose).loader;
            // With two results and an outside winner, unequal eCPMs put the winner in the second
            // slot, while equal eCPMs put it first, move the old first to second and drop the old
            // second.
            if (count == 2) {
                AdLoader first = results[0];
                AdLoader second = results[1];
                if (nextLoader != first && nextLoader != second) {
                    // 若相等，将nextLoader作为第一个元素，first作为第二个元素
                    if (first.getEcpmByProperty() == second.getEcpmByProperty()) {
                        results[0] = nextLoader;
                        results[1] = first;
                    } else {
                        // 若不相等，用nextLoader替换第二个元素
                        results[1] = nextLoader;
                    }
                } else {
                    // ecpm相同且nextLoader为第二个元素时，交换results[0]和results[1]
                    if (first.getEcpmByProperty() == second.getEcpmByProperty() && second == nextLoader) {
                        // When the second result wins a tie, the two swap so the better match
                        // comes first.
                        AdLoader temp2 = results[0];
                        results[0] = results[1];
                        results[1] = temp2;
                    }
                }
            } else {
                // With one result the winner takes slot 0, even when it is a different loader from
                // the one taken.
                results[0] = nextLoader;
            }
        }
        // Quote counts are raised after reordering, so a substituted winner is counted and a
        // dropped loader is not.
        if (!peekMode) {
            for (AdLoader adLoader : results) {
                if (adLoader == null) {
                    continue;
                }
                adLoader.addCacheQuoteCount();
            }
        }
        return results;
    }

    /**
     * 判断是否启用缓存池功能。
     *
     * @return 是否启用缓存池
     */
    protected boolean isLoaderCacheEnabled() {
        // The flag is read from the config on every call, so a change affects the next acquire or
        // query at once.
        return AdConfigManager.getInstance().isBidCacheEnabled();
    }

    /**
     * 构造 AdCachePool，并把名称拼接到池名后。
     */
    protected AdCachePool(String name) {
        // Subclasses pass a name that is appended to poolName after a decoded string.
        poolName = poolName + StringDecoder.decode("") + name;
    }

    /**
     * 将一个已加载好的 AdLoader 以 CachedAdLoader 包装后放入缓存池。
     * 不支持缓存或已展示过的 AdLoader 不会放入。
     *
     * @param key      缓存库键
     * @param adLoader 待缓存的 AdLoader
     */
    protected void putLoader2(String key, AdLoader adLoader) {
        // A null loader is ignored and nothing is created for the key.
        if (adLoader == null) {
            return;
        }

        // Loaders that do not support caching are refused before any marker is set on them.
        if (!adLoader.isSupportCache()) {
            if (AdCoreFacade.isDebug()) {
                String message = StringDecoder.decode("") + key
                        + StringDecoder.decode("") + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + (adLoader.getTargetWorker() != null
                        ? adLoader.getTargetWorker().getEffectivePosId() : "")
                        + StringDecoder.decode("");
            }
            return;
        }

        // Loaders already shown are refused; the next cleanup would drop them anyway.
        if (adLoader.isHasTransferShow()) {
            if (AdCoreFacade.isDebug()) {
                String message = StringDecoder.decode("") + key
                        + StringDecoder.decode("") + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + (adLoader.getTargetWorker() != null
                        ? adLoader.getTargetWorker().getEffectivePosId() : "")
                        + StringDecoder.decode("");
            }
            return;
        }

        AdWorker adWorker = adLoader.getTargetWorker();
        if (adWorker != null) {
            // The worker flags set at most one marker, checked in this order: prefetch or
            // hasCacheFlag16 first, then high-eCPM cache, then the plain cache flag; with none of
            // them the loader's markers stay as they were.
            if (adWorker.isPrefetchFlag() || adWorker.hasCacheFlag16()) {
                adLoader.setVADPosIdRequest();
            } else if (adWorker.isHighEcpmCache()) {
                adLoader.setHighEcpmPoolCache();
            } else if (adWorker.isCacheFlagSet()) {
                adLoader.setBottomAdPoolCache();
            }
        }
        // The loader returned by toCache is what gets wrapped and stored, and the later text
        // refers to it rather than to the argument.
        AdLoader cacheLoader = adLoader.toCache();
        NavigableSet<CachedAdLoader> cacheSetItem;
        if (cacheSets.containsKey(key)) {
            cacheSetItem = cacheSets.get(key);
            // ConcurrentHashMap holds no null values, so null here means the mapping vanished
            // between containsKey and get; a new set is made and mapped by the put further down.
            if (cacheSetItem == null) {
                cacheSetItem = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheSetItem = new ConcurrentSkipListSet<>();
            cacheSets.put(key, cacheSetItem);
        }

        // The set orders by CachedAdLoader, so a wrapper comparing equal to one already present is
        // not added.
        CachedAdLoader cached = CachedAdLoader.create(cacheLoader);
        cacheSetItem.add(cached);
        // Numbering starts at 1 only when the worker has the local cache config flag and the
        // loader has a succeed loader, and at 0 otherwise; every entry in the set is renumbered in
        // order.
        assignImpressionOrder(cacheSetItem, adWorker != null
                && adWorker.isLocalCacheConfigFlag()
                && adLoader.getSucceedLoader() != null ? 1 : 0);

        if (AdCoreFacade.isDebug()) {
            String message = StringDecoder.decode("") + key
                    + StringDecoder.decode("")
                    + cacheLoader.getPositionId()
                    + StringDecoder.decode("")
                    + (cacheLoader.getTargetWorker() != null
                    ? cacheLoader.getTargetWorker().getEffectivePosId() : "")
                    + StringDecoder.decode("");
        }
        // Writes the set back so the vanished-mapping case ends up mapped; for an existing mapping
        // it stores the same set again.
        cacheSets.put(key, cacheSetItem);

        if (AdCoreFacade.isDebug()) {
            String message = StringDecoder.decode("") + key
                    + StringDecoder.decode("") + cacheSetItem.toString();
        }
    }

    /**
     * Returns the map's live values view, which reflects later inserts and removals and is not a
     * copy.
     */
    protected Collection<? extends SortedSet<CachedAdLoader>> getAllSets() {
        return cacheSets.values();
    }

    /**
     * 从指定缓存库中取出一个广告加载器。
     *
     * @param key             缓存库键
     * @param peekMode        为 true 时不增加缓存引用计数
     * @param beforeAnimation 当前的广告加载器
     * @param checkAndSwitch  是否跳过处于频控冷却中的加载器
     * @return 选定的广告加载器
     */
    protected AdLoader acquireLoaderWithFallback(String key, boolean peekMode, @Nullable AdLoader beforeAnimation, boolean checkAndSwitch) {
        // No scene or ad pos filter; the current loader and the cooldown flag are passed straight
        // to acquireLoader.
        return acquireLoader(key, peekMode, null, null, beforeAnimation, checkAndSwitch);
    }

    /**
     * 从指定缓存库中取出一个广告加载器，并增加其缓存引用计数。
     *
     * @param posId 缓存库键
     * @return 无可用缓存时返回 null
     */
    protected AdLoader peekLoader2(String posId) {
        // Calls with peek false, so the quote count of the returned loader is raised.
        return acquireLoaderSimple(posId, false);
    }

    /**
     * 构造一个可读的缓存内容字符串（含缓存库键与各 AdLoader 的 positionId）。
     *
     * @param zone 缓存库键
     * @return 构造好的字符串
     */
    public String buildKey(String zone) {
        // Starts with a decoded prefix, and a missing key yields that prefix alone; otherwise the
        // key and each position id in set order follow, each id trailed by a decoded string.
        StringBuilder keyStr = new StringBuilder(StringDecoder.decode(""));
        Set<CachedAdLoader> set = cacheSets.get(zone);
        if (set != null) {
            keyStr.append(StringDecoder.decode("")).append(zone).append(StringDecoder.decode(""));
            for (CachedAdLoader adCache : set) {
                keyStr.append(adCache.loader.getPositionId())
                        .append(StringDecoder.decode(""));
            }
        }
        return keyStr.toString();
    }

    /**
     * 按会话 ID 在缓存池中查找未超时、未展示且模式符合的广告加载器。
     *
     * @param key         缓存库键
     * @param sessionId   会话 ID
     * @param posCategory 模式标记，1 表示竞价或多阶模式
     * @return 找到的广告加载器，没有时为 null
     */
    protected AdLoader findBySessionId(String key, String sessionId, int posCategory) {
        // A null session id returns null before the map is touched.
        if (sessionId == null) {
            return null;
        }
        if (!cacheSets.containsKey(key)) {
            return null;
        }
        NavigableSet<CachedAdLoader> sets = cacheSets.get(key);
        if (sets == null) {
            return null;
        }
        // No cleanup runs: timed-out entries are skipped in place, and the first match in set
        // order is returned without raising its quote count or resetting its pool eCPM.
        for (CachedAdLoader item : sets) {
            if (item.isTimeout()) {
                continue;
            }
            AdLoader adLoader = item.loader;
            if (adLoader == null) {
                continue;
            }

            // A match must be unshown, carry the same session id and pass isModeEligible for the
            // requested mode.
            if (!adLoader.isHasTransferShow()
                    && sessionId.equals(adLoader.getSessionId())
                    && isModeEligible(adLoader, posCategory)) {
                return adLoader;
            }
        }
        return null;
    }

    /**
     * 无场景与广告位过滤地从缓存库中取出一个广告加载器。
     *
     * @param key      缓存库键
     * @param peekMode 为 true 时不增加缓存引用计数
     * @return 选定的广告加载器
     */
    protected AdLoader acquireLoaderSimple(String key, boolean peekMode) {
        // No filters, no current loader and no cooldown check are applied.
        return acquireLoader(key, peekMode, null, null, null, false);
    }

    /**
     * 统计缓存库中的缓存数量（会先清理过期项）。
     *
     * @param zone      缓存库键
     * @param forReport 是否统计全部缓存项（含优先级为 0 的）
     * @return 缓存数量
     */
    protected int countLoaders2(String zone, boolean forReport) {
        // A null zone returns 0 before the map lookup, which would throw on null.
        if (zone == null) {
            return 0;
        }

        if (cacheSets.containsKey(zone)) {
            NavigableSet<CachedAdLoader> set = cacheSets.get(zone);
            if (set != null && !set.isEmpty()) {
                // Cleanup runs before counting, with the same side effects as in
                // hasEligibleLoader.
                removeExpired(set);
            }
            List<CachedAdLoader> caches = new ArrayList<CachedAdLoader>();
            if (set != null) {
                for (CachedAdLoader adCache : set) {
                    AdLoader adLoader = adCache.loader;
                    if (adLoader != null) {
                        // Example: priorities 2, 0 and -1 count 3 with forReport and 2 without,
                        // since only exactly zero is excluded; wrappers with no loader are never
                        // counted.
                        if (forReport) {
                            caches.add(adCache);
                        } else {
                            boolean isZeroPriority = adLoader.getPriorityS() == 0;
                            if (isZeroPriority) {
                                continue;
                            }
                            caches.add(adCache);
                        }
                    }
                }
            }
            return caches.size();
        } else {
            return 0;
        }
    }

    /**
     * 从缓存库中移除指定的 AdLoader。
     *
     * @param key      缓存库键
     * @param adLoader 待移除的广告加载器
     */
    protected void removeLoader2(String key, AdLoader adLoader) {
        String message = StringDecoder.decode("") + key;
        // A null key returns before the map lookup, which would throw on null.
        if (key == null) {
            return;
        }
        if (cacheSets.containsKey(key)) {
            NavigableSet<CachedAdLoader> set = cacheSets.get(key);
            if (AdCoreFacade.isDebug()) {
                String before = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
            }
            if (!set.isEmpty()) {
                // A fresh wrapper around the loader is removed through the set's ordering; if
                // nothing compares equal, removeDuplicateEntry searches by loader reference and
                // rebuilds the set instead.
                CachedAdLoader adCache = CachedAdLoader.create(adLoader);
                boolean result = set.remove(adCache);
                String removed = StringDecoder.decode("") + result;
                if (result) {
                    String detail = StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + ((adLoader.getTargetWorker() == null) ? "" : adLoader.getTargetWorker().getEffectivePosId()) + StringDecoder.decode("");
                    if (AdCoreFacade.isDebug()) {
                        String after = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
                    }
                } else {
                    removeDuplicateEntry(key, set, adCache);
                    if (AdCoreFacade.isDebug()) {
                        String after = StringDecoder.decode("") + key + StringDecoder.decode("") + cacheSets.get(key).toString();
                    }
                }
            }
        }
    }

    /**
     * 移除集合中超时或已展示的缓存对象，并执行淘汰处理与上报。
     *
     * @param sets 待过滤的缓存集合
     */
    protected void removeExpired(NavigableSet<CachedAdLoader> sets) {
        // A null set is ignored.
        if (sets == null) {
            return;
        }
        boolean changed = false;

        // Removing while iterating is allowed because a ConcurrentSkipListSet iterator is weakly
        // consistent and never throws ConcurrentModificationException.
        for (CachedAdLoader cacheItem : sets) {
            AdLoader cItem = cacheItem.loader;
            if (cacheItem.isTimeout()) {
                boolean result = sets.remove(cacheItem);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + cItem.getSceneAdId()
                        + StringDecoder.decode("") + cItem.getPositionId()
                        + StringDecoder.decode("") + cItem.getEcpmByProperty()
                        + StringDecoder.decode("") + result;
                // A false result means another caller removed the entry first, so it is skipped to
                // avoid a second retirement and report.
                if (!result) {
                    continue;
                }

                changed = true;
                // The alternative is looked up after removal, so the timed-out entry cannot be
                // picked as its own replacement.
                CachedAdLoader alternative = findAlternativeEntry(cacheItem);
                AdLoader alternativeAdLoader = alternative != null
                        ? alternative.loader : null;
                onLoaderRetired(cacheItem.loader, alternativeAdLoader);

                reportCacheEvent(cItem, 1);
            } else {
                // Live entries never shown are kept; shown ones are removed and reported with
                // reason 2, without retirement.
                if (!cItem.isHasTransferShow()) {
                    continue;
                }
                boolean result = sets.remove(cacheItem);
                if (!result) {
                    continue;
                }

                changed = true;
                reportCacheEvent(cItem, 2);
            }
        }
        // The callback fires only when this call removed something and left the set empty.
        if (changed && sets.size() == 0) {
            // 移除后缓存池变空时回调
            onCacheEmptied();
        }
    }

    /**
     * Holder class: the JVM initialises it on first access to any of its fields, creating all four
     * shared instances together, and that initialisation runs once even when several threads call
     * the static getters at the same time.
     */
    private static class CacheInstances {
        private static final AdLoaderLookup settings = new HighEcpmPoolCache();
        private static final AdLoaderCache2 cacheStrategy = new DefaultAdCache();
        private static final CacheScheduler scheduler = new AdLoaderCache3();
        private static final AdLoaderCache registry = new BottomAdPoolCache();
    }

}
