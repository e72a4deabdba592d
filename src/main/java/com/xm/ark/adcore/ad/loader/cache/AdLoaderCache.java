package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * 缓存接口，用于从缓存池中获取AdLoader
 */
public interface AdLoaderCache extends ICacheOperate {

    String logTag = StringDecoder.decode("");


    /**
     * 获取AdLoader数组，兼容竞价与瀑布流广告
     * @param sceneAdId 场景广告ID
     * @param poolLoader 当前队内AdLoader
     * @param refresh 是否需要自动刷新
     */
    AdLoader[] getLoaders(String sceneAdId, @Nullable AdLoader poolLoader, boolean refresh);

    /**
     * 将给定AdLoader放入缓存中
     */
    void putLoader(String sceneAdId, AdLoader loader);


    /**
     * 从缓存中取出AdLoader
     * @param sceneAdId 场景广告ID
     */
    AdLoader getLoaderByKey(String sceneAdId);



    /**
     * @param sceneAdId 场景广告ID
     * @return AdLoader的数量
     */
    int countLoaders(String sceneAdId,  boolean purgeInvalidLoader);

    /**
     * @param sceneAdId 场景广告ID
     * @param sessionId 当前持有者的AdLoader
     * @param refresh 是否尝试局部刷新
     */
    AdLoader getLoaderOrDefault(String sceneAdId, @Nullable AdLoader sessionId, boolean refresh);

    /**
     *
     * @param sceneAdId 场景广告ID
     */
    AdLoader peekLoader(String sceneAdId);
}
