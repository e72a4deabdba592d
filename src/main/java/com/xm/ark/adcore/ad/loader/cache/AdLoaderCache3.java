/*
 * Adapts the CacheScheduler operations onto the AdCachePool base: each incoming position id is
 * turned into a pool key by prefixing a decoded string, and the call is handed to the pool's
 * acquire, lookup, add and store helpers with that key. The cacheSets map inherited from the base
 * is the shared state, and its NavigableSets iterate in CachedAdLoader order. Loaders stored
 * through put are first marked as share-pool entries, which changes how they are ordered.
 * hasStgBinding is the one method that reads cacheSets itself, keyed by a strategy id rather than
 * a position id.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderCache3 extends AdCachePool implements CacheScheduler {

    /**
     * Appends a decoded suffix to the inherited poolName, so it runs after the base constructor
     * has set that field.
     */
    public AdLoaderCache3() {
        poolName += StringDecoder.decode("");
    }

    @Override
    public String buildKey(String posId) {
        // Builds a readable dump of one position's set. With no set for the key only the leading
        // text is returned; with loaders A and B it is leading text, separator, key, separator,
        // then "A" and "B" each followed by a separator, in the set's sorted order.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        posId = StringDecoder.decode("")+ posId;
        NavigableSet<CachedAdLoader> cacheSet = cacheSets.get(posId);
        if (cacheSet != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(posId);
            sb.append(StringDecoder.decode(""));
            for (CachedAdLoader loader : cacheSet) {
                sb.append(loader.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        String result = sb.toString();
        return result;
    }

    @Override
    public AdLoader getAdLoaderFor(String posId,@Nullable String stgId, @Nullable String sessionId) {
        // Identical to peekAdLoader except that it passes false instead of true as acquireLoader's
        // second argument.
        AdLoader result = acquireLoader(StringDecoder.decode("")+ posId, false, stgId, sessionId);
        return result;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getSortedSets() {
        Collection<? extends SortedSet<CachedAdLoader>> result = getAllSets();
        return result;
    }

    @Override
    public Set<CachedAdLoader> getAdSet(String posId) {
        Set<CachedAdLoader> result = getLoaders(StringDecoder.decode("")+ posId);
        return result;
    }

    @Override
    public AdLoader fetchAdLoader(String posId,@Nullable String stgId,@Nullable String sessionId, @Nullable AdLoader loader, boolean expandPool) {
        // Passes the caller's loader and expandPool through unchanged; only the key is rewritten.
        AdLoader result = acquireLoader(StringDecoder.decode("")+ posId, true, stgId, sessionId, loader, expandPool);
        return result;
    }

    @Override
    public AdLoader[] fetchAdLoaders(String posId,@Nullable String stgId,@Nullable String sessionId, @Nullable AdLoader excludeD, boolean expandPool) {
        // Same call shape as fetchAdLoader, but acquireLoaderPair returns an array of loaders
        // rather than one.
        AdLoader[] result = acquireLoaderPair(StringDecoder.decode("")+ posId, true, stgId, sessionId, excludeD, expandPool);
        return result;
    }

    @Override
    public void shareFrom(String posId, ICacheOperate operate) {
        // The other operator is queried with the raw posId, because it applies its own keying,
        // while the entries are added here under this pool's prefixed key.
        addEntries(StringDecoder.decode("")+ posId, operate.getAdSet(posId));
    }

    @Override
    public AdLoader peekAdLoader(String posId,@Nullable String stgId,@Nullable String sessionId) {
        AdLoader result = acquireLoader(StringDecoder.decode("")+ posId, true, stgId, sessionId);
        return result;
    }

    @Override
    public AdLoader getLoader(String posId, String sessionId, int ecpm) {
        AdLoader result = findBySessionId(StringDecoder.decode("")+ posId, sessionId, ecpm);
        return result;
    }

    @Override
    public void bindAdLoader(String posId, AdLoader loader) {
        removeLoader2(StringDecoder.decode("")+ posId, loader);
    }

    @Override
    public void put(String posId, AdLoader loader) {
        // The raw posId is passed on because putLoaderToSharePool adds the prefix itself, and
        // prefixing here too would double it.
        putLoaderToSharePool( posId, loader);
    }

    @Override
    public boolean hasAdLoaderFor(String posId,@Nullable String stgId,@Nullable String sessionId) {
        boolean result = hasAvailableLoader(StringDecoder.decode("")+ posId, stgId, sessionId);
        return result;
    }

    @Override
    public boolean hasStgBinding(String posId, String stgId) {
        // A null strategy id returns false without touching the map.
        if (stgId == null) return false;
        // The lookup key comes from stgId; posId is used only to match a loader's target worker
        // further down.
        String key = StringDecoder.decode("")+ stgId;
        if (cacheSets.containsKey(key)) {
            NavigableSet<CachedAdLoader> set = cacheSets.get(key);
            Set<CachedAdLoader> candidates = set;
            if (set != null && !set.isEmpty()) {
                // Expired entries are pruned from the stored set before it is scanned, so stale
                // loaders cannot produce a match.
                removeExpired(set);
            }
            if (AdCoreFacade.isDebug()) {
                String sb = StringDecoder.decode("")+ key + StringDecoder.decode("") + set.toString();
            }

            // Zero-priority (bidding) loaders are skipped when the bid cache is enabled
            if (AdConfigManager.getInstance().isBidCacheEnabled()) {
                // Filters into a new HashSet, so the stored set keeps its zero-priority loaders
                // for other callers.
                Set<CachedAdLoader> set2 = new HashSet<>();
                for (CachedAdLoader loader : set) {
                    if (loader.loader.getPriorityS() == 0) {
                        continue;
                    }
                    set2.add(loader);
                }
                candidates = set2;
            }

            // Returns true on the first candidate whose target worker reports posId as its
            // effective position; loaders with no target worker are skipped.
            for (CachedAdLoader decoy : candidates) {
                AdWorker worker = decoy.loader.getTargetWorker();
                if (worker != null && worker.getEffectivePosId().equals(posId)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void putLoaderToSharePool(String posId, AdLoader loader) {
        // The share-pool flag must be set before the loader enters the sorted set, because
        // compareByPriority reads it to order share-pool loaders by ecpm.
        loader.setAdCodeSharePoolCache();
        putLoader2(StringDecoder.decode("")+ posId, loader);
    }

}
