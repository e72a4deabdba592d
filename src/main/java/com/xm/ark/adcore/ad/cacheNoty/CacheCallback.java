/*
 * Reports a cached ad's position type, price and cache time.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface CacheCallback {
    void onCacheResult(@AdPositionType int positionType, double price, long cacheTime);
}
