package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告服务层缓存接口
 */
public interface AdLoaderCache2 extends ICacheOperate {
    /**
     * 获取服务层广告数据
     */
    AdLoader getAdLoader(String positionId);

    /**
     * 删除服务层广告数据
     */
    AdLoader removeAdLoader(String positionId);

    /**
     * 添加服务层广告数据
     */
    void putAdLoader(String positionId, AdLoader adLoader);

    /**
     * 判断服务层广告数据是否存在
     */
    boolean hasAdLoader(String positionId);

    /**
     * 使用新的服务层数据，替换老的数据
     */
    void replaceAdLoader(String positionId, AdLoader addLoader);

    /**
     * 取出服务层数据
     *
     * @param removeAfterTake 取出后是否删除缓存
     */
    AdLoader takeAdLoader(String positionId, @Nullable AdLoader newLoader, boolean removeAfterTake);

    /**
     * 取出所有的可用的服务层数据
     *
     * @param removeAfterTake 取出后是否删除缓存
     */
    AdLoader[] takeAdLoaders(String positionId, @Nullable AdLoader newLoader, boolean removeAfterTake);
}
