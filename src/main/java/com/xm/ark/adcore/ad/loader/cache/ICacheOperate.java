package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface ICacheOperate {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

    /**
     *
     * @param sceneAdId 场景广告ID
     */
    Set<CachedAdLoader> getAdSet(String sceneAdId);


    /**
     * 放入广告AdLoader到缓存中
     * @param sceneAdId 场景广告ID
     * @param loader 广告AdLoader
     */
    void put(String sceneAdId, AdLoader loader);

    /**
     * @param sceneAdId 场景广告ID
     * @param positionId 位置ID
     * @param type 缓存广告类型
     * @return 返回缓存AdLoader
     */
    AdLoader getLoader(String sceneAdId,  String positionId, @CacheType int type);

    /**
     * 将数据从其它缓存放入本策略中
     * @param sceneAdId 本场景ID
     * @param operate 来源数据
     */
    void shareFrom(String sceneAdId,  ICacheOperate operate);

    Collection<? extends SortedSet<CachedAdLoader>> getSortedSets();

    String buildKey(String sceneAdId);
}
