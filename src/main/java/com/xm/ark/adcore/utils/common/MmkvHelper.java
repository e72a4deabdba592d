/*
 * Returns the MMKV instance for an id by delegating to MMKVUtils.mmkvWithID, with no caching of
 * its own.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvHelper {
    public static MMKV getMmkv(String id) {
        MMKV mmkv = MMKVUtils.mmkvWithID(id);

        if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return mmkv;
    }
}
