/*
 * Stores in preferences the day-of-year on which recordToday was last called, and isNewDay
 * compares that stored value with the current day-of-year to tell whether a new calendar day has
 * begun. The remaining static fields are simple holders behind their accessors.
 */
package com.rn.app.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.PrefsUtils;

import java.util.Calendar;

/**
 * 按日期记录当天是否已处理
 *
 */
public class DayTracker {

    private static final String countKey = StringDecoder.decode("");
    private static String savedValue;
    private static boolean enabled;
    private static boolean todayFlag = false;
    /**
     * 设置是否开启
     * @param enabled 是否开启
     */
    public static void setEnabled(boolean enabled) {
        DayTracker.enabled = enabled;
    }

    public static boolean getTodayFlag(){
        return todayFlag;
    }

    /**
     * 记录今天已处理
     */
    public static void recordToday(){
        Calendar cal = Calendar.getInstance();
        int savedDay = cal.get(Calendar.DAY_OF_YEAR);
        PrefsUtils.putInt(countKey, savedDay);
    }

    /**
     * 获取保存的值
     * @return 保存的值
     */
    public static String getSavedValue() {
        return savedValue;
    }

    /**
     * 判断是否为新的一天（以0点为分界）
     * @return true 表示已进入新的一天，false 表示仍在当天
     */
    public static boolean isNewDay() {
        // The default is 0 when nothing was stored, and DAY_OF_YEAR starts at 1, so the first
        // check returns true. Only the day number is kept, so day 45 of one year and day 45 of the
        // next count as the same day.
        int savedDay = PrefsUtils.getInt(countKey, 0);
        Calendar cal = Calendar.getInstance();
        int dayNow = cal.get(Calendar.DAY_OF_YEAR);
        return savedDay != dayNow;
    }
}
