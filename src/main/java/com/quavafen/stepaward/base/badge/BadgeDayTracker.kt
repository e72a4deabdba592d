/*
 * Keeps one stored timestamp of the first recorded show and answers whether that moment falls
 * within the current day. markFirstShow writes it once, and shouldShowToday compares it against
 * local midnight.
 */
package com.quavafen.stepaward.base.badge

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils
import java.util.Calendar

/**
 * 保存首次记录的时间，用于判断当前是否仍在记录当天
 */
object BadgeDayTracker {

    private val cacheKey: String = StringDecoder.decode("")

    /**
     * 尚未记录时保存当前时间
     */
    @JvmStatic
    fun markFirstShow() {
        // Only the first call stores a time and later calls leave it alone, so the value marks the
        // first show, not the latest one.
        if (loadLastShowTime() == 0L) {
            PrefsUtils.putLong(cacheKey, System.currentTimeMillis())
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 将日历调整到当天零点并返回其毫秒值
     */
    fun startOfDay(calendar: Calendar): Long {
        // Mutates the caller's calendar in place; for example, 15:42:10.500 becomes 00:00:00.000
        // of the same date.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val timeInMillis = calendar.timeInMillis
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return timeInMillis
    }

    /**
     * 尚未记录，或记录时间不早于今天零点时返回true
     */
    fun shouldShowToday(): Boolean {
        val lastShowTime = loadLastShowTime()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (lastShowTime == 0L) {
            return true
        }
        // A record made at 09:00 today is after midnight and returns true; one from yesterday
        // returns false.
        return lastShowTime >= startOfDay(Calendar.getInstance())
    }

    fun loadLastShowTime(): Long {
        val lastShowTime = PrefsUtils.getLong(cacheKey, 0L)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return lastShowTime
    }
}
