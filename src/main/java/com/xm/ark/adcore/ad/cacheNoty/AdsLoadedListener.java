/*
 * Callback receiving cached ad loaders keyed by integer; AdCacheMonitor implements it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CachedAdLoader;

import java.util.HashMap;

interface AdsLoadedListener {
    void onAdsLoaded(HashMap<Integer, CachedAdLoader> loaderMap);
}
