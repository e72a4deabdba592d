package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreFacade;

/**
 * Opens the SDK's MMKV stores, starting MMKV with the application on first use.
 */
public final class MMKVUtils {
    private static boolean sInitialized;

    private MMKVUtils() {
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (!sInitialized) {
            MMKV.initialize(AdCoreFacade.getApplication());
            sInitialized = true;
        }
        return MMKV.mmkvWithID(id);
    }
}
