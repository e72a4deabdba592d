/*
 * Contract for binding AdLoader objects to ad position IDs, with lookups narrowed by an optional
 * source ID and real request source ID. Peeking leaves a bound loader in place, while fetching
 * takes a fallback loader and may remove what it returns.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告对象与广告位绑定缓存
 */
public interface AdLoaderBindCache extends ICacheOperate {

    String EMPTY = StringDecoder.decode("");

    /**
     * 建立广告对象与广告位绑定
     */
    void bindAdLoader(String positionId, AdLoader adLoader);


    /**
     * 是否持有广告对象
     */
    boolean hasAdLoaderFor(String positionId, @Nullable String sourceId,@Nullable String realRequestSourceId);

    /**
     * 获取广告对象
     */
    AdLoader getAdLoaderFor(String positionId, @Nullable String sourceId,@Nullable String realRequestSourceId);

    /**
     * 是否持有对应的绑定
     */
    boolean hasStgBinding(String positionId,String realRequestSourceId);

    /**
     * 尝试获取一个持有的广告对象，但是不从缓存中删除
     */
    AdLoader peekAdLoader(String positionId, @Nullable String sourceId,@Nullable String realRequestSourceId);

    /**
     * 从当前缓存中获取持有的广告
     *
     * @param newHoldAdLoad    兜底用的广告对象
     * @param removeAfterFetch 取到后是否删除缓存
     */
    AdLoader fetchAdLoader(String positionId, @Nullable String sourceId, @Nullable String realRequestSourceId, @Nullable AdLoader newHoldAdLoad, boolean removeAfterFetch);

    /**
     * Array form of fetchAdLoader, with the same parameters for fallback loader and removal.
     */
    AdLoader[] fetchAdLoaders(String positionId, @Nullable String sourceId, @Nullable String realRequestSourceId, @Nullable AdLoader newHoldAdLoad, boolean removeAfterFetch);

}
