/*
 * Adapts the pooled storage inherited from AdCachePool to the AdLoaderCache2 and ICacheOperate
 * methods, mostly by forwarding each call to a single pool method. The only method with its own
 * logic is shareFrom: it reads another strategy's set for a scene, sends loaders that allow
 * sharing and reach the configured share-pool eCPM to the shared cache scheduler under their
 * position type, takes them out of that set, and then hands both the remaining and the moved
 * entries to addEntries. The single-loader and array takes both pass true as the first flag to the
 * pool's acquire methods.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * 缓存接口的默认实现类
 */
public final class DefaultAdCache extends AdCachePool implements AdLoaderCache2 {

    public DefaultAdCache(String poolName) {
        super(poolName);
    }

    public DefaultAdCache() {
        super();
        // The no-argument constructor takes the pool name set by super() and appends a decoded
        // suffix to it.
        this.poolName += StringDecoder.decode("");
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getSortedSets() {
        return getAllSets();
    }

    @Override
    public Set<CachedAdLoader> getAdSet(String sceneAdId) {
        // Passes through the set that the pool's getLoaders returns for the scene.
        final Set<CachedAdLoader> adSet =  getLoaders(sceneAdId);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSet;
    }

    @Override
    public void put(String sceneAdId, AdLoader loader) {
        // put goes through replaceAdLoader, which ends in putLoader2, so both entry points store a
        // loader the same way.
        replaceAdLoader(sceneAdId, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public AdLoader getLoader(String sceneAdId, String positionId, @CacheType int type) {
        // The position ID is passed as the key for findBySessionId, and type is one of CacheType's
        // typeWaterfall (0) or typeBidding (1).
        AdLoader loader = findBySessionId(sceneAdId, positionId,  type);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public void shareFrom(String sceneAdId, ICacheOperate operate) {
        // A null or empty source set skips all copying, so addEntries is not called for this
        // scene.
        final Set<CachedAdLoader> adSet = operate.getAdSet(sceneAdId);
        if (adSet == null || adSet.isEmpty()){
            String label = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
        }else{
            // Collects the entries moved to the shared scheduler; it stays empty when sharing is
            // off or no threshold is configured, and addEntries then receives the whole source set
            // and an empty set.
            final Set<CachedAdLoader> assimilateAds = new HashSet<>();
            if (AdConfigManager.isShareEnabled()) {
                final Double sharePoolEcpm = AdConfigManager.getSharePoolEcpm();
                if (sharePoolEcpm != null) {
                    // Unboxed only after the null check, because a missing threshold disables
                    // moving entries for this call.
                    double ecpm = sharePoolEcpm;
                    final String label = StringDecoder.decode("") + ecpm;
                    for (CachedAdLoader cachedAdLoader : adSet) {
                        final AdLoader adLoader = cachedAdLoader.loader;
                        // The position type, turned into a string, becomes the scheduler key, so
                        // shared loaders are grouped by type rather than by scene ID.
                        final int type = adLoader.getPositionType();
                        // A loader moves only when it allows the share pool and its eCPM is at
                        // least the threshold; with a threshold of 10.0, an eCPM of 10.0 moves and
                        // 9.5 stays. Loaders that refuse sharing stay whatever their eCPM.
                        if (adLoader.isEnablePutSharePool() &&
                                adLoader.getEcpm() >= ecpm){
                            final String assimilateRecord = adLoader.getPositionId()
                                    + StringDecoder.decode("") + adLoader.getEcpm()
                                    + StringDecoder.decode("") + ecpm;
                            //这里需要分类型
                            AdCachePool.getCacheScheduler().put(String.valueOf(type), adLoader);
                            assimilateAds.add(cachedAdLoader);
                        }else if (!adLoader.isEnablePutSharePool()){
                            final String label2 = StringDecoder.decode("") + adLoader.getSceneAdId()
                                    + StringDecoder.decode("") + adLoader.getPositionId()
                                    + StringDecoder.decode("");
                        }
                    }

                    // Moved entries are taken out of the source set before addEntries runs; if
                    // removeAll reports no change, each moved entry is removed again one at a
                    // time.
                    if (!assimilateAds.isEmpty()) {
                       if (!adSet.removeAll(assimilateAds)){
                           for (CachedAdLoader assimilateAd : assimilateAds) {
                               adSet.remove(assimilateAd);
                           }
                       }
                    }
                    final String label3 = StringDecoder.decode("") + adSet.size() + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }

            // addEntries receives the scene, the source set after moved entries are removed, and
            // the set of moved entries.
            addEntries(sceneAdId, adSet, assimilateAds);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public AdLoader getAdLoader(String sceneAdId) {
        // Same as takeAdLoader with no held loader and no overdue filtering.
        AdLoader loader = takeAdLoader(sceneAdId, null, false);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public AdLoader removeAdLoader(String sceneAdId) {
        // Returns whatever peekLoader2 yields for the scene, with no other step.
        AdLoader loader = peekLoader2(sceneAdId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return loader;
    }

    @Override
    public void putAdLoader(String sceneAdId, AdLoader loader) {
        // Forwards the scene and the loader to removeLoader2 unchanged.
        removeLoader2(sceneAdId, loader);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean hasAdLoader(String sceneAdId) {
        boolean exist = hasLoader(sceneAdId);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return exist;
    }

    @Override
    public void replaceAdLoader(String sceneAdId, AdLoader adLoader) {
        putLoader2(sceneAdId, adLoader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public AdLoader takeAdLoader(String sceneAdId, @Nullable AdLoader loader, boolean filterOverdue) {
        // The fixed true is the first flag of acquireLoaderWithFallback; the caller's current
        // loader and filterOverdue are passed through.
        AdLoader value = acquireLoaderWithFallback(sceneAdId, true, loader, filterOverdue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return value;
    }

    @Override
    public AdLoader[] takeAdLoaders(String sceneAdId, @Nullable AdLoader loader, boolean filterOverdue) {
        // acquireLoaderPair gets null for its two middle arguments, and its array is returned as
        // given.
        final AdLoader[] loaders = acquireLoaderPair(sceneAdId, true, null, null, loader, filterOverdue);
        for (int i = 0; i < 10; i++) {
        }
        return loaders;
    }
}
