/*
 * Sets and clears a launcher badge count through a content provider call on Huawei or OnePlus
 * devices, when a request token check and a device state check both pass. showBadgeIfNeeded shows
 * a random count at most once per day, and only after the first show recorded by BadgeDayTracker
 * is older than today. tryDismissBadge clears the badge unless this process already set one. A
 * stored BadgeCache holds the last change time and whether a badge is up.
 */
package com.quavafen.stepaward.base.badge

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.blankj.utilcode.util.RomUtils
import com.quavafen.stepaward.base.utils.RomChecker
import com.quavafen.stepaward.base.utils.RequestHeaderHandler
import com.quavafen.stepaward.base.utils.ext.DeviceStateChecker
import com.quavafen.stepaward.base.utils.ext.getStartOfDay
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils
import unnamed.SensorsTracker
import java.util.Calendar
import java.util.Random

object BadgeHelper {

    private val cacheKey : String = StringDecoder.decode("")

    /**
     * This flag lives only in memory, so it resets to false with each new process, while the
     * BadgeCache in preferences persists.
     */
    private var badgeShown = false

    @JvmStatic
    fun showBadgeIfNeeded(context: Context) {
        // The last term is negated: shouldShowToday is true for no record or a record from today,
        // so the badge path runs only when the first record is older than today's midnight.
        if (
            RequestHeaderHandler.matchesThirdToken()
            && DeviceStateChecker.isEnabled()
            && (
                RomUtils.isHuawei()
                || RomChecker.isOneplusBrand()
            )
            && !BadgeDayTracker.shouldShowToday()
        ) {
            showBadgeIfExpired(context)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun showBadgeIfExpired(context: Context) {
        val cache = loadBadgeCache()
        // A badge already marked as showing is not redrawn with a new number.
        if (!cache.isShowing) {
            val lastShowTime = cache.lastShowTime
            // 上次显示早于今天零点
            if (lastShowTime < Calendar.getInstance().getStartOfDay()) {
                // nextInt(8) yields 0 to 7, so the count is 1 to 8.
                val number = Random().nextInt(8) + 1
                try {
                    // The flag and the cache are set only after the provider call returns without
                    // throwing, so a failed call leaves the state as it was and a later call tries
                    // again.
                    notifyLauncherBadge(context, number)
                    badgeShown = true
                    saveBadgeCache(true)
                    SensorsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                } catch (e: Exception) {
                    // 调用失败时忽略
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    fun tryDismissBadge(context: Context) {
        if (
            RequestHeaderHandler.matchesThirdToken()
            && DeviceStateChecker.isEnabled()
            && (
                RomUtils.isHuawei()
                || RomChecker.isOneplusBrand()
            )
            && !badgeShown
        ) {
            dismissBadge(context)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun dismissBadge(context: Context) {
        val cache = loadBadgeCache()
        // Clearing runs only when the cache says a badge is showing. Saving false also stamps the
        // current time as lastShowTime, so a badge cleared today cannot be shown again until
        // tomorrow.
        if (cache.isShowing) {
            try {
                notifyLauncherBadge(context, 0)
                saveBadgeCache(false)
                SensorsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            } catch (e: Exception) {
                // 调用失败时忽略
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun loadBadgeCache(): BadgeCache {
        // When getObject returns null, the cache defaults to time 0 and not showing, which counts
        // as older than any midnight.
        val cache = PrefsUtils.getObject(cacheKey, BadgeCache::class.java) ?: BadgeCache(0, false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return cache
    }

    private fun saveBadgeCache(isShowing: Boolean) {
        PrefsUtils.putObject(cacheKey, BadgeCache(System.currentTimeMillis(), isShowing))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 通过ContentResolver设置桌面角标数字
     */
    private fun notifyLauncherBadge(context: Context, number: Int) {
        // The bundle carries the package name, a second string and the count; dismissBadge sends a
        // count of 0 to clear the badge.
        val extra = Bundle()
        extra.putString(StringDecoder.decode(""), context.packageName)
        extra.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        extra.putInt(StringDecoder.decode(""), number)
        // Any exception from the provider call passes up to both callers, which catch it and drop
        // it.
        context.contentResolver.call(
            Uri.parse(StringDecoder.decode("")),
            StringDecoder.decode(""),
            null,
            extra
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @Keep
    class BadgeCache(
        lastShowTime: Long,
        isShowing: Boolean
    ) : Parcelable {

        val lastShowTime: Long = lastShowTime
            get() {
                for (i in 0 until 10) {
                }
                return field
            }

        val isShowing: Boolean = isShowing
            get() {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return field
            }

        /**
         * Reads in the order writeToParcel writes: the long first, then one byte, where any
         * nonzero value means showing.
         */
        constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readByte() != 0.toByte())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(lastShowTime)
            parcel.writeByte(if (isShowing) 1 else 0)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        override fun describeContents(): Int {
            for (i in 0 until 10) {
            }
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BadgeCache> {
            override fun createFromParcel(parcel: Parcel): BadgeCache {
                return BadgeCache(parcel)
            }

            override fun newArray(size: Int): Array<BadgeCache?> {
                return arrayOfNulls(size)
            }
        }
    }
}
