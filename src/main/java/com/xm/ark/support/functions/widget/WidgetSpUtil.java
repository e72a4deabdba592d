/*
 * Keeps the widget feature's preferences in one SharePrefenceUtils store reached through a lazily
 * created singleton. Boolean flags are written and read with explicit defaults. Daily checks store
 * the calendar's day of year and compare it with today's. Comparing by day of year alone means a
 * stamp written on day 45 also matches day 45 of a later year.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {
    private SharePrefenceUtils prefs;

    /**
     * Created on the first getInstance call; the context given then is kept, and contexts from
     * later calls are ignored.
     */
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void markEnabled() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * An unset value reads as true, so this is on until something writes false.
     */
    boolean isEnabledByDefault() {
        boolean value = prefs.getBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Example: a saved stamp of 45 with today being day 45 returns true, and the next day (46)
     * returns false.
     */
    boolean wasShownToday() {
        int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean result = prefs.getInt(StringDecoder.decode("")) == now;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Stores today's day of year, from 1 to 366, overwriting the previous stamp.
     */
    void saveShownToday() {
        int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), now);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same comparison as wasShownToday, against the stamp written by saveCheckedToday.
     */
    boolean wasCheckedToday() {
        int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean result = prefs.getInt(StringDecoder.decode("")) == now;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    void saveCheckedToday() {
        int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), now);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void setFlag(boolean wantsFlag) {
        prefs.putBoolean(StringDecoder.decode(""), wantsFlag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An unset value reads as false.
     */
    boolean isFlagSet() {
        boolean value = prefs.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Writes false rather than removing the entry, so the value is now stored explicitly.
     */
    void clearFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * An unset value reads as false.
     */
    boolean isFlagEnabled() {
        boolean value = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Called from WidgetGuideDialog.onDismiss when the checkbox is ticked; nothing shown here
     * writes false afterwards.
     */
    void setNeverShowAgain() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * An unset value reads as false, so a user who has never chosen counts as not opted out.
     */
    boolean isOptedOut() {
        boolean value = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
