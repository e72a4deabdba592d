/*
 * Declares the lookup operations on AdLoader instances keyed by scene ad ID, on top of
 * ICacheOperate: find, save, remove and presence checks, plus fetches of one loader or an array
 * that take the caller's current loader and a flag for filtering overdue entries.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * description: 根据场景广告ID获取AdLoader <br>
 */
public interface AdLoaderLookup extends ICacheOperate {
    String TAG = StringDecoder.decode("");

    AdLoader findLoaderById(String sceneAdId);

    void saveLoader(String sceneAdId, AdLoader loader);

    void removeLoader(String sceneAdId, AdLoader loader);

    boolean containsLoader(String sceneAdId);

    AdLoader findLoader(String sceneAdId);

    AdLoader[] fetchLoaders(String sceneAdId, @Nullable AdLoader loader, boolean shouldFilterOverdue);

    AdLoader fetchLoader(String sceneAdId, @Nullable AdLoader loader, boolean shouldFilterOverdue);
}
