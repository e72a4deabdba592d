/*
 * Picks, for each ad position type, one cached ad loader from the cache pool's sorted sets and
 * hands the resulting map to a listener. A chain of three filters requires an entry to pass an age
 * check, then a per-position-type eCPM floor from the global frequency config, then a
 * transfer-show check. Two strategies scan different sorted-set collections of AdCachePool, each
 * keeping at most one accepted entry per set, keyed by position type. A composite strategy merges
 * their maps, keeping the higher eCPM per type, and when asked drops entries flagged expired.
 * loadAndDispatch drives one such pass and is meant for a worker thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CachedAdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

class CacheSelector {

    private static final String tag = StringDecoder.decode("");

    /**
     * Receives the merged map; may be null, in which case loadAndDispatch still runs the
     * selection, including any expired flags it sets, but delivers nothing.
     */
    private final AdsLoadedListener notifier;
    /**
     * Outermost link of the chain, so accept runs ExpiryFilter's check first, then
     * EcpmThresholdFilter's, then TransferShowFilter's; a rejection by an inner filter means the
     * outer checks are skipped.
     */
    private final CacheFilter filter;
    private final CacheStrategy strategy;

    public CacheSelector(AdsLoadedListener notifier) {
        this.notifier = notifier;

        // Each filter first asks the filter it wraps, then applies its own check.
        this.filter = new TransferShowFilter(new EcpmThresholdFilter(new ExpiryFilter(null)));
        // Strategies run in this order, so when both return the same position type with equal
        // eCPM, the pool-settings entry is already stored when the scheduler's entry is compared
        // against it.
        this.strategy = new CompositeCacheStrategy(new PoolBestStrategy(), new PositionBestStrategy());
    }

    /**
     * A yes/no test on one cached entry; the implementations here consult their wrapped filter
     * before their own test.
     */
    private interface CacheFilter {
        boolean accept(CachedAdLoader item);
    }

    private abstract static class BaseCacheFilter implements CacheFilter {
        /**
         * Null ends the chain and counts as acceptance, as with ExpiryFilter, which is built with
         * null.
         */
        protected CacheFilter next;

        public BaseCacheFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Returns null when no global config is loaded; ExpiryFilter then falls back to 10 minutes
         * and EcpmThresholdFilter rejects the entry.
         */
        protected GlobalConfigBean.FrequencyConfig getFrequencyConfig() {
            return AdConfigCache.getGlobalConfig() != null ? AdConfigCache.getGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * Rejects any entry whose loader reports a transfer show, but only after the inner filters
     * have accepted it.
     */
    private static final class TransferShowFilter extends BaseCacheFilter {
        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader item) {
            // next is an EcpmThresholdFilter here, so this call runs the whole inner chain before
            // the transfer-show check.
            boolean hit = next == null || next.accept(item);
            if (hit) {
                hit = !item.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder();
                String appendStr = hit ? StringDecoder.decode("") : StringDecoder.decode("");
                stringBuilder.append(StringDecoder.decode(""))
                        .append(item.loader.getPositionType())
                        .append(StringDecoder.decode(""))
                        .append(item.loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(item.loader.isHasTransferShow())
                        .append(StringDecoder.decode(""))
                        .append(appendStr)
                        .toString();
            }
            for (int i = 0; i < 10; i++) {
            }
            return hit;
        }
    }

    /**
     * Accepts an entry only when the frequency config lists a floor for its position type and the
     * loader's eCPM reaches that floor.
     */
    private static final class EcpmThresholdFilter extends BaseCacheFilter {
        public EcpmThresholdFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader item) {
            boolean hit = next == null || next.accept(item);
            if (hit) {
                AdLoader adLoader = item.loader;
                int type = adLoader.getPositionType();
                double ecpm = adLoader.getEcpm();
                List<GlobalConfigBean.PositionEcpm> ls = null;
                boolean isExist = false;
                // getFrequencyConfig reads the global config on each call, so the null check and
                // the field read are separate lookups.
                if (getFrequencyConfig() != null) {
                    ls = getFrequencyConfig().highPriceUnShowRecycleFields;
                }
                if (ls != null) {
                    for (GlobalConfigBean.PositionEcpm ecpmData : ls) {
                        // Only the first list element with a matching position type counts; the
                        // break ignores later elements for the same type.
                        if (type == ecpmData.positionType) {
                            isExist = true;
                            // Inclusive floor: with a threshold of 50 for type 3, an eCPM of 50 or
                            // 60 passes and 49.9 fails.
                            hit = ecpm >= ecpmData.ecpm;
                            StringDecoder.decode("");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(StringDecoder.decode(""))
                                    .append(type)
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(ecpmData.ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(hit ? StringDecoder.decode("") : StringDecoder.decode(""))
                                    .toString();
                            break;
                        }
                    }
                }
                // No matching floor, including a missing config or list, means rejection rather
                // than acceptance.
                if (!isExist) {
                    hit = false;
                    StringDecoder.decode("");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""))
                            .append(type)
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(ecpm)
                            .append(StringDecoder.decode(""))
                            .toString();
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return hit;
        }
    }

    /**
     * Innermost filter: turns away entries that have timed out and accepts only those that have
     * sat in the cache for at least the configured number of minutes.
     */
    private static final class ExpiryFilter extends BaseCacheFilter {
        public ExpiryFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader item) {
            // next is null here, so hit starts true and only this filter's own test decides.
            boolean hit = next == null || next.accept(item);

            if (hit) {
                // Minutes from the frequency config, or 10 when there is none.
                int highCacheTimeOutMins = getFrequencyConfig() != null ? getFrequencyConfig().highPriceCacheTime : 10;
                long startTime = item.getCacheTime();
                // getCacheTime must come from the same elapsed-realtime clock for this difference
                // to be the entry's age in milliseconds.
                long cachedTimeMills = SystemClock.elapsedRealtime() - startTime;
                int type = item.loader.getPositionType();
                String posId = item.loader.getPositionId();

                // A timed-out entry is rejected whatever its age.
                if (item.isTimeout()) {
                    hit = false;

                    StringDecoder.decode("");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""))
                            .append(type)
                            .append(StringDecoder.decode(""))
                            .append(posId)
                            .append(StringDecoder.decode(""))
                            .append((cachedTimeMills / 1000))
                            .append(StringDecoder.decode(""))
                            .toString();
                } else {
                    // Example: with 10 minutes the bound is 600000 ms; an entry cached 12 minutes
                    // ago (720000 ms) passes, one cached 5 minutes ago (300000 ms) does not. The
                    // long literal keeps the product in long arithmetic.
                    hit = cachedTimeMills >= (highCacheTimeOutMins * 60000L);
                    StringDecoder.decode("");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""))
                            .append(type)
                            .append(StringDecoder.decode(""))
                            .append(posId)
                            .append(StringDecoder.decode(""))
                            .append((cachedTimeMills / 1000))
                            .append(StringDecoder.decode(""))
                            .append(highCacheTimeOutMins)
                            .append(StringDecoder.decode(""))
                            .append(hit ? StringDecoder.decode("") : StringDecoder.decode(""))
                            .toString();

                }
            }
            for (int i = 0; i < 10; i++) {
            }
            return hit;
        }
    }

    /**
     * Walks the merged map and, for each non-null loader, picks one of three labels depending on
     * whether it is flagged as a share-pool cache, a high-eCPM-pool cache or neither.
     */
    private static void logSnapshot(HashMap<Integer, CachedAdLoader> snap) {

        if (snap.size() > 0) {
            for (Integer scenAdId : snap.keySet()) {
                CachedAdLoader loader = snap.get(scenAdId);
                AdLoader adLoader = loader != null ? loader.loader : null;
                if (adLoader != null) {
                    final String funcStr;
                    if (adLoader.isAdCodeSharePoolCache()) {
                        funcStr = StringDecoder.decode("");
                    } else {
                        funcStr = adLoader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""))
                            .append(funcStr)
                            .append(StringDecoder.decode(""))
                            .append(scenAdId)
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getSceneAdId())
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getEcpm()).toString();
                }
            }
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs one full selection with expired-entry removal turned on and passes the result to the
     * notifier; it scans every sorted set and can set the expired flag on cached entries, hence
     * the worker-thread annotation.
     */
    @WorkerThread
    void loadAndDispatch() {
        final HashMap<Integer, CachedAdLoader> hashMap = this.strategy.select(filter, true);
        if (this.notifier != null) {
            // The listener always receives a non-null map, empty when nothing was selected.
            HashMap<Integer, CachedAdLoader> result = hashMap == null ? new HashMap<>() : hashMap;
            this.notifier.onAdsLoaded(result);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Scans the sorted sets held by the pool's cache settings and returns at most one entry per
     * position type.
     */
    private static final class PoolBestStrategy implements CacheStrategy {

        @Override
        public HashMap<Integer, CachedAdLoader> select(CacheFilter filter, boolean removeExpired) {
            // The collection is read once per call; an empty collection yields an empty map.
            final Collection<? extends SortedSet<CachedAdLoader>> values = AdCachePool.getCacheSettings().getSortedSets();

            final int lastCacheCount = values.size();

            if (lastCacheCount == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            final HashMap<Integer, CachedAdLoader> snap = new HashMap<>();

            // Each sorted set contributes at most one entry: the first in its sort order that the
            // filter accepts, after which the break moves on to the next set.
            for (SortedSet<CachedAdLoader> set : values) {
                for (CachedAdLoader item : set) {
                    if (filter.accept(item)) {
                        AdLoader adLoader = item.loader;
                        int positionType = adLoader.getPositionType();

                        // An expired entry overwrites whatever is stored for its position type, so
                        // removeFlagged later drops that type; a live entry only fills an empty
                        // slot, keeping an earlier set's choice.
                        if (removeExpired && item.isExpired()) {
                            StringDecoder.decode("");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getEcpm())
                                    .append(StringDecoder.decode(""))
                                    .toString();
                            snap.put(positionType, item);
                        } else {
                            CachedAdLoader cachedAdLoader = snap.get(positionType);
                            if (cachedAdLoader == null) {
                                StringDecoder.decode("");
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionType())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getEcpm()).toString();
                                snap.put(positionType, item);
                            }
                        }
                        break;
                    }
                }
            }

            if (snap.size() > 0) {
                for (Integer scenAdId : snap.keySet()) {
                    CachedAdLoader loader = snap.get(scenAdId);
                    AdLoader adLoader = loader != null ? loader.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(StringDecoder.decode(""))
                                .append(scenAdId)
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getEcpm())
                                .toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return snap;
        }
    }

    /**
     * Same selection as PoolBestStrategy, but over the sorted sets of the cache scheduler; its map
     * is merged after the pool-settings map.
     */
    private static final class PositionBestStrategy implements CacheStrategy {

        @Override
        public HashMap<Integer, CachedAdLoader> select(CacheFilter filter, boolean removeExpired) {
            final Collection<? extends SortedSet<CachedAdLoader>> values = AdCachePool.getCacheScheduler().getSortedSets();

            final int lastCacheCount = values.size();

            if (lastCacheCount == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            final HashMap<Integer, CachedAdLoader> snap = new HashMap<>();
            for (SortedSet<CachedAdLoader> set : values) {
                for (CachedAdLoader item : set) {
                    if (filter.accept(item)) {
                        AdLoader adLoader = item.loader;
                        int positionType = adLoader.getPositionType();
                        // Same rule as in PoolBestStrategy: expired entries overwrite, live ones
                        // only fill a free position type.
                        if (removeExpired && item.isExpired()) {
                            StringDecoder.decode("");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getEcpm())
                                    .append(StringDecoder.decode(""))
                                    .toString();
                            snap.put(positionType, item);
                        } else {
                            CachedAdLoader cachedAdLoader = snap.get(positionType);
                            if (cachedAdLoader == null) {
                                StringDecoder.decode("");
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionType())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(adLoader.getEcpm()).toString();
                                snap.put(positionType, item);
                            }
                        }
                        break;
                    }
                }
            }

            if (snap.size() > 0) {
                for (Integer scenAdId : snap.keySet()) {
                    CachedAdLoader loader = snap.get(scenAdId);
                    AdLoader adLoader = loader != null ? loader.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(StringDecoder.decode(""))
                                .append(scenAdId)
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getEcpm())
                                .toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return snap;
        }
    }

    /**
     * Returns a map from position type to the chosen cached entry; removeExpired changes how
     * expired entries are stored and whether they survive the merge.
     */
    private interface CacheStrategy {
        HashMap<Integer, CachedAdLoader> select(CacheFilter filter, boolean removeExpired);
    }

    /**
     * Combines the maps of its strategies, in constructor order, into one entry per position type.
     */
    private static final class CompositeCacheStrategy implements CacheStrategy {

        private final List<CacheStrategy> strategies;

        private CompositeCacheStrategy(CacheStrategy... strategies) {
            // Arrays.asList gives a fixed-size list backed by the varargs array.
            this.strategies = Arrays.asList(strategies);
        }

        @Override
        public HashMap<Integer, CachedAdLoader> select(CacheFilter filter, boolean removeExpired) {
            HashMap<Integer, CachedAdLoader> snap = new HashMap<>();
            for (CacheStrategy strategy : strategies) {
                final HashMap<Integer, CachedAdLoader> selected = strategy.select(filter, removeExpired);
                if (selected == null)
                    continue;
                for (Map.Entry<Integer, CachedAdLoader> entry : selected.entrySet()) {
                    final Integer position = entry.getKey();
                    final CachedAdLoader loader = entry.getValue();
                    mergeEntry(snap, position, loader, removeExpired);
                }
            }
            // Removal waits until every strategy has been merged, because mergeEntry can flag an
            // already-stored entry as expired while merging a later strategy's map.
            if (removeExpired) {
                removeFlagged(snap);
            }

            logSnapshot(snap);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            for (int i = 0; i < 10; i++) {
            }

            return snap;

        }

        /**
         * Drops every entry whose cached loader is flagged expired; a null or empty map is left as
         * it is.
         */
        private void removeFlagged(HashMap<Integer, CachedAdLoader> snap) {
            if (snap == null || snap.size() <= 0)
                return;

            // Keys are gathered first and removed in a second loop, since removing from the map
            // inside its entrySet iteration would throw ConcurrentModificationException.
            final List<Integer> expired = new ArrayList<>();
            for (Map.Entry<Integer, CachedAdLoader> entry : snap.entrySet()) {
                final CachedAdLoader loader = entry.getValue();
                if (loader.isExpired()) {
                    expired.add(entry.getKey());
                }
            }

            if (expired.size() <= 0)
                return;

            for (Integer cleanPosition : expired) {
                CachedAdLoader clean = snap.remove(cleanPosition);
                if (clean == null)
                    continue;

                AdLoader adLoader = clean.loader;

                final String funcStr;
                if (adLoader.isAdCodeSharePoolCache()) {
                    funcStr = StringDecoder.decode("");
                } else {
                    funcStr = adLoader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                }
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(""))
                        .append(funcStr)
                        .append(StringDecoder.decode(""))
                        .append(cleanPosition)
                        .append(StringDecoder.decode(""))
                        .append(adLoader.getSceneAdId())
                        .append(StringDecoder.decode(""))
                        .append(adLoader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(adLoader.getEcpm())
                        .append(StringDecoder.decode("")).toString();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Keeps the entry with the higher eCPM for a position type; a missing or loader-less
         * stored entry counts as eCPM 0.
         */
        private void mergeEntry(HashMap<Integer, CachedAdLoader> snap, Integer position, CachedAdLoader newLoader, boolean removeExpired) {
            if (!snap.containsKey(position)) {
                snap.put(position, newLoader);
            } else {
                CachedAdLoader existLoader = snap.get(position);
                double existEcpm = (existLoader == null || existLoader.loader == null) ? 0d : existLoader.loader.getEcpm();
                int compare = Double.compare(newLoader.loader.getEcpm(), existEcpm);
                // Example: stored eCPM 30 and new 45 give compare 1, so the new entry replaces it;
                // a new 20 leaves the stored one.
                if (compare > 0) {
                    snap.put(position, newLoader);
                } else {
                    // On an exact tie with removeExpired, the stored entry stays but is flagged
                    // expired if either side is; the flag lands on the same cached object held in
                    // the sorted set, and removeFlagged then drops the type. Example: both 30, new
                    // one expired, so the type is absent from the result.
                    if (compare == 0 && removeExpired) {
                        if (existLoader.isExpired() || newLoader.isExpired()) {
                            existLoader.setExpired(true);
                        }
                    } else if (compare == 0 && existLoader.getCacheTime() < newLoader.getCacheTime()) {
                        // Without removeExpired, a tie goes to the entry with the later cache
                        // time; with equal times the stored one stays.
                        snap.put(position, newLoader);
                    }
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
