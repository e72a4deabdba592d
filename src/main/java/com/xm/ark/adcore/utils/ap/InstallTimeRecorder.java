/*
 * Records the current wall-clock time in a SharedPreferences-backed store. One method overwrites
 * the value on every call; the other writes only when the stored value is zero or below, so the
 * first positive timestamp is kept.
 */
package com.xm.ark.adcore.utils.ap;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class InstallTimeRecorder {

    /**
     * 将当前时间戳写入SharedPreferences
     */
    public static void saveInstallTime(Context context) {
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""),
                System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) System.out.println("");
    }

    /**
     * 仅在尚未记录时写入当前时间戳
     */
    public static void saveInstallTimeIfAbsent(Context context) {
        SharePrefenceUtils utils = new SharePrefenceUtils(context, StringDecoder.decode(""));

        // Any stored value of zero or below counts as unrecorded, so this method never replaces a
        // positive timestamp.
        if (utils.getLong(StringDecoder.decode("")) <= 0) {
            utils.putLong(StringDecoder.decode(""),
                    System.currentTimeMillis());
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("");
    }
}
