/*
 * Adds share-pool names on top of the binding cache. Each default method passes its arguments
 * through to an inherited AdLoaderBindCache method, for peeking, taking, existence checks or
 * picking the best loaders. Which loader is chosen, and whether it leaves the cache, is decided by
 * those inherited methods.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 共享池调度：按广告位类型缓存可共享的 AdLoader（{@link AdLoaderCache3}），
 * 取用时按场景广告ID与虚拟广告位ID优先匹配。
 */
public interface CacheScheduler extends AdLoaderBindCache {

    /**
     * 不移除地查看共享池中的最优 AdLoader
     */
    default AdLoader peekCacheLoader(String positionType, @Nullable String sceneAdId, @Nullable String vAdPosId) {
        return peekAdLoader(positionType, sceneAdId, vAdPosId);
    }

    /**
     * 从共享池中取出最优 AdLoader
     */
    default AdLoader pollCacheLoader(String positionType, @Nullable String sceneAdId, @Nullable String vAdPosId) {
        return getAdLoaderFor(positionType, sceneAdId, vAdPosId);
    }

    /**
     * Same call as peekCacheLoader, under a share-pool name.
     */
    default AdLoader peekShareLoader(String positionType, @Nullable String sceneAdId, @Nullable String vAdPosId) {
        return peekAdLoader(positionType, sceneAdId, vAdPosId);
    }

    /**
     * Same call as pollCacheLoader: takes a loader out through getAdLoaderFor.
     */
    default AdLoader pollShareLoader(String positionType, @Nullable String sceneAdId, @Nullable String vAdPosId) {
        return getAdLoaderFor(positionType, sceneAdId, vAdPosId);
    }

    /**
     * 共享池中是否有由该广告位加载的 AdLoader
     */
    default boolean hasShareLoader(String effectivePosId, String positionType) {
        return hasStgBinding(effectivePosId, positionType);
    }

    /**
     * Same check as hasShareLoader, keyed by the effective position id and the position type.
     */
    default boolean isPositionCached(String effectivePosId, String positionType) {
        return hasStgBinding(effectivePosId, positionType);
    }

    /**
     * Unlike the two checks above, this asks by position type, scene ad id and virtual position
     * id.
     */
    default boolean isAdCodeCached(String positionType, @Nullable String sceneAdId, @Nullable String vAdPosId) {
        return hasAdLoaderFor(positionType, sceneAdId, vAdPosId);
    }

    /**
     * 展示时挑选共享池中最优的 AdLoader（不移除）
     *
     * @param adType 广告位类型，已在 positionType 中
     */
    default AdLoader findBestSchedulerLoader(String positionType, @Nullable String sceneAdId, int adType, @Nullable AdLoader loader, boolean isPreloading) {
        // Always passes null as the virtual position id, and adType is not forwarded, so matching
        // uses only positionType and sceneAdId along with the given loader and preloading flag.
        return fetchAdLoader(positionType, sceneAdId, null, loader, isPreloading);
    }

    default AdLoader[] findBestSchedulerLoaders(String positionType, @Nullable String sceneAdId, int adType, @Nullable AdLoader loader, boolean isPreloading) {
        // The array form of the call above, with the same null virtual position id.
        return fetchAdLoaders(positionType, sceneAdId, null, loader, isPreloading);
    }
}
