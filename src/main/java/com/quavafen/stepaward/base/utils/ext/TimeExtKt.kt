/*
 * Calendar and dimension helpers: the time functions clear fields on the receiver calendar itself,
 * so the caller's Calendar is changed, then return the recomputed epoch millis; dpToPx scales by
 * the system display density.
 */
package com.quavafen.stepaward.base.utils.ext

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue

import java.util.Calendar

/**
 * 获取日历的一天的开始时间，即零时刻
 */
fun Calendar.getStartOfDay(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // Example: a calendar at 14:35:20.500 becomes 00:00:00.000 on the same day, in the calendar's
    // own time zone, and that instant is returned.
    val millis = timeInMillis
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return millis
}

/**
 * 获取日历的小时（24 小时制）
 */
fun Calendar.getHourOfDay(): Int {
    val hour = get(Calendar.HOUR_OF_DAY)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return hour
}

/**
 * 把日历的秒数置零，取某一分钟的初始时刻
 */
fun Calendar.getStartOfMinute(): Long {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // Example: 14:35:20.500 becomes 14:35:00.000, with the hour and date left as they were.
    val millis = timeInMillis
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return millis
}

/**
 * 单位转换，dp 转换为 px
 */
fun Int.dpToPx(): Int {
    // Uses the system-wide display metrics rather than an app context, and truncates toward zero:
    // 10 at density 2.75 gives 27.5, returned as 27.
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return px
}
