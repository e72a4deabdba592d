/*
 * Launches WallpaperController at most twice per calendar day, storing the day's launch count and
 * the last launch time through PrefsUtils. showAdIfAllowed launches only when the controller is
 * not running, DeviceStateChecker.isEnabled() is true and hasReachedDailyLimit is false.
 * hasReachedDailyLimit resets the count once the last launch is before today's start, and
 * recordLaunch zeroes it directly. isOutsideQuietHours is an independent check on the task service
 * and device brand.
 */
package com.quavafen.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context
import android.os.Build
import com.quavafen.stepaward.base.utils.RomChecker
import com.quavafen.stepaward.base.utils.ext.DeviceStateChecker
import com.quavafen.stepaward.base.utils.ext.getStartOfDay
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils
import java.util.Calendar
import unnamed.ServiceRouter

object WallpaperLaunchHelper {
    private val keyShowCount = StringDecoder.decode("") // 每日次数
    private val keyShowTime = StringDecoder.decode("") // 最近一次时间

    /**
     * 满足条件时拉起并记录次数与时间
     *
     * @return 满足条件已执行返回true, 否则返回false
     */
    @JvmStatic
    fun showAdIfAllowed(activity: Activity?, radio: Int): Boolean {
        var shown = false
        try {
            // The conditions short-circuit left to right, so hasReachedDailyLimit, which may write
            // a reset count, runs only when the controller is idle and the checker is enabled.
            if (!canShowAd(activity) && DeviceStateChecker.isEnabled() && !hasReachedDailyLimit()) {
                WallpaperController.getInstance().launch(activity, radio)
                // Both preference writes follow launch, so if launch throws, the catch skips them
                // and shown stays false.
                PrefsUtils.putInt(
                    keyShowCount, PrefsUtils.getInt(keyShowCount, 0) + 1)
                PrefsUtils.putLong(keyShowTime, System.currentTimeMillis())
                shown = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return shown
    }

    @JvmStatic
    fun canShowAd(context: Context?): Boolean {
        val running = WallpaperController.getInstance().isRunning(context)
        for (i in 0 until 10) {
        }
        return running
    }

    /**
     * 重置每日次数
     */
    @JvmStatic
    fun recordLaunch() {
        PrefsUtils.putInt(keyShowCount, 0)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Example: a last launch yesterday at 23:00 is before today's start, so the count resets to 0
     * and the result is false. With a launch earlier today and a count of 2, 2 >= 2 gives true.
     */
    private fun hasReachedDailyLimit(): Boolean {
        val previousTime = PrefsUtils.getLong(keyShowTime, 0L)
        val nowTime = Calendar.getInstance()
        val reached = if (previousTime < getStartOfDay(nowTime)) {
            PrefsUtils.putInt(keyShowCount, 0)
            false
        } else {
            val times = PrefsUtils.getInt(keyShowCount, 0)
            times >= 2
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return reached
    }

    @JvmStatic
    fun isOutsideQuietHours(): Boolean {
        // The result is false only on a OnePlus device whose task service is enabled; any other
        // combination gives true.
        val outside = !ServiceRouter.getInstance().taskService.isTaskEnabled()
            || !RomChecker.isOneplusBrand()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return outside
    }
}
