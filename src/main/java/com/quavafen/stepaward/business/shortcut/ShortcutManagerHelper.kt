/*
 * Manages the app's launcher shortcuts: it builds long-press dynamic shortcuts, asks the launcher
 * to pin one home-screen shortcut, and keeps rotating that pinned shortcut's label and icon.
 * requestPinShortcut resets two values kept in PrefsUtils, the request count and the last-request
 * time. updateRequestCount raises the count when the time-of-day period changes or an update is
 * forced, and updatePinShortcut turns the count into an index into pinShortcutStyles.
 * startUpdateHomePinShortcutTask calls updatePinShortcut every minute, and each call does nothing
 * unless a pinned shortcut with pinShortcutId is present.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager

import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.ext.DeviceStateChecker
import com.quavafen.stepaward.base.utils.ext.getHourOfDay
import com.obraren.step_obraren.StringDecoder
import com.obraren.stepaward.business.R
import com.obraren.tool.utils.PrefsUtils

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ShortcutManagerHelper {

    private val redPacketKey: String = StringDecoder.decode("")
    private val queryKey: String = StringDecoder.decode("")
    @JvmField
    val pinShortcutId: String = StringDecoder.decode("")
    @JvmField
    val lastRequestTimeKey: String = StringDecoder.decode("")
    @JvmField
    val requestCountKey: String = StringDecoder.decode("")

    /**
     * These ids are only ever removed, after the new dynamic shortcuts have been added in
     * create桌面长按快捷入口.
     */
    private val dynamicShortcutIds: ArrayList<String> = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 快捷入口ID
     */
    private val shortcutIds: ArrayList<String> = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 快捷入口标签页
     */
    private val shortcutLabels: ArrayList<String> = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 快捷入口额外参数
     */
    private val shortcutExtras: ArrayList<String> = arrayListOf(
        "",
        StringDecoder.decode("")
    )


    /**
     * The five lists shortcutIds, shortcutLabels, shortcutExtras, shortcutTargets and
     * shortcutTypes are read with the same index. The loop runs over shortcutIds, so the other
     * four must be at least as long and kept in the same order.
     */
    private val shortcutTargets: ArrayList<String> = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 快捷入口跳转类型
     */
    private val shortcutTypes: ArrayList<ShortcutType> = arrayListOf(
        ShortcutType.SHORTCUT_RED_PACKET,
        ShortcutType.SHORTCUT_WIFI
    )

    /**
     * 刷新快捷入口
     *
     * 动态快捷入口页面会显示的条目
     */
    @JvmStatic
    fun create桌面长按快捷入口(context: Context) {
        // If the device check fails, the method returns and leaves existing shortcuts unchanged.
        if(!DeviceStateChecker.isSupported()) {
            return
        }
        val toAddShortcuts = ArrayList<ShortcutInfoCompat>()
        shortcutIds.forEachIndexed { index, key ->
            val icon = getIconResForKey(key)
            // An id that getIconResForKey does not recognise gets no shortcut, even though its
            // other list entries exist.
            if (icon != null) {
                val overrideIcon = icon
                //构建长按菜单
                val intent = ShortcutHelper.createLaunchIntent(context, ShortcutParcel(shortcutTypes[index], shortcutLabels[index], shortcutTargets[index], shortcutExtras[index]))
                // createLaunchIntent can return null; that entry is then skipped and the others
                // are still built.
                if (intent != null) {
                    toAddShortcuts.add(
                        ShortcutInfoCompat.Builder(context, key)
                            .setShortLabel(shortcutLabels[index])
                            .setLongLabel(shortcutLabels[index])
                            .setIcon(IconCompat.createWithResource(context, overrideIcon))
                            .setIntent(intent)
                            .build()
                    )
                }
            }
        }
        // When nothing was built, existing dynamic shortcuts stay as they are. Otherwise the new
        // entries are added first and the old ids removed afterwards.
        if (toAddShortcuts.size > 0) {
            ShortcutManagerCompat.addDynamicShortcuts(context, toAddShortcuts)
            ShortcutManagerCompat.removeDynamicShortcuts(context, dynamicShortcutIds)
        }
    }

    /**
     * 创建快捷入口实例
     * @param context
     * @param key 快捷入口ID
     * @param type 快捷入口跳转类型
     * @param resId 快捷入口资源
     * @param label 快捷入口标签
     */
    private fun createShortcutInfo(context: Context, key: String, type: ShortcutType, @DrawableRes resId: Int, label: String): ShortcutInfoCompat? {
        // The parcel always carries pinShortcutId, whatever key is given. The label is only
        // applied to the ShortcutInfo.
        val intent = ShortcutHelper.createLaunchIntent(context, ShortcutParcel(type, pinShortcutId, StringDecoder.decode("")))
        if (intent != null) {
            return ShortcutInfoCompat.Builder(context, key)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, resId))
                .setIntent(intent)
                .build()
        }
        // A null result makes requestPinShortcut return false and makes updatePinShortcut skip the
        // update.
        return null
    }

    /**
     * 根据key获取图标
     */
    private fun getIconResForKey(key: String): Int? {
        // Only these two keys map to an icon; every other key gives null.
        return when (key) {
            redPacketKey -> R.drawable.traffic_ic_red_packet
            queryKey -> R.drawable.traffic_ic_query
            else -> null
        }
    }

    /**
     * 判断是否是同一个时间段，早上、中午或者晚上
     */
    private fun isSamePeriod(last: Calendar, current: Calendar): Boolean {
        val lastYear = last[Calendar.YEAR]
        val lastMonth = last[Calendar.MONTH]
        val lastDate = last[Calendar.DATE]
        val currentYear = current[Calendar.YEAR]
        val currentMonth = current[Calendar.MONTH]
        val currentDate = current[Calendar.DATE]
        if (lastYear != currentYear) return false
        if (lastMonth != currentMonth) return false
        if (lastDate != currentDate) return false
        val lastHourOfDay = last.getHourOfDay()
        val currentHourOfDay = current.getHourOfDay()
        // The result is true only on the same calendar date. It is then true if both hours fall in
        // the same band (0–11, 12–17, 18–23) or if the last hour is not below the current one. For
        // example, 10 and 14 on one date give false; 20 and 9 on one date give true.
        return (lastHourOfDay in 0..11 && currentHourOfDay in 0..11) ||
                (lastHourOfDay in 12..17 && currentHourOfDay in 12..17) ||
                (lastHourOfDay in 18..23 && currentHourOfDay in 18..23) ||
                lastHourOfDay >= currentHourOfDay
    }

    /**
     * 时间段变化或强制更新时累加更新次数，返回当前次数
     */
    private fun updateRequestCount(forceUpdate: Boolean): Long {
        // When no time is stored, the default is now, so the first check counts as the same
        // period.
        var lastRequestTime = PrefsUtils.getLong(lastRequestTimeKey, System.currentTimeMillis())
        var requestCount = PrefsUtils.getLong(requestCountKey, 0L)
        //判断是否是同一个时间段，早上、中午或者晚上
        val lastRequestCalendar = Calendar.getInstance()
        lastRequestCalendar.timeInMillis = lastRequestTime
        val now = Calendar.getInstance()
        // A forced update raises the count but keeps the stored time. The next regular check
        // therefore still compares against the earlier period.
        if (!isSamePeriod(lastRequestCalendar, now) || forceUpdate) {
            requestCount++
            StringDecoder.decode("") + requestCount
            PrefsUtils.putLong(requestCountKey, requestCount)
            if (!forceUpdate) {
                PrefsUtils.putLong(lastRequestTimeKey, Calendar.getInstance().timeInMillis)
            }
        }
        // The count comes back unchanged when neither a new period nor forceUpdate applies.
        return requestCount
    }

    /**
     * 是否有快捷桌面图标
     */
    fun hasShortcut(context: Context, shortcutId: String): Boolean {
        // If the ShortcutManager service is null, the list is empty and the method returns false.
        val shortcuts = context.getSystemService(ShortcutManager::class.java)?.pinnedShortcuts.orEmpty()
        StringDecoder.decode("") + shortcuts.size + StringDecoder.decode("")
        shortcuts.forEach {
            StringDecoder.decode("") + it.id
            if (it.id == shortcutId) {
                return true
            }
        }
        return false
    }


/**
 * Equality and hashCode both use label and resId, so two styles with the same values are equal and
 * hash alike.
 */
class ShortcutStyle(val label: String, @DrawableRes val resId: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutStyle) return false

        if (label != other.label) return false
        return resId == other.resId
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + resId
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode("") + label + StringDecoder.decode("") + resId + ""
    }

}

/**
 * There are six styles; updatePinShortcut selects one by count modulo this list's size.
 */
private val pinShortcutStyles: ArrayList<ShortcutStyle> = arrayListOf(
    ShortcutStyle(StringDecoder.decode(""), R.drawable.icon_pin_shortcut_style_1),
    ShortcutStyle(StringDecoder.decode(""), R.drawable.icon_pin_shortcut_style_2),
    ShortcutStyle(StringDecoder.decode(""), R.drawable.icon_pin_shortcut_style_3),
    ShortcutStyle(StringDecoder.decode(""), R.drawable.icon_pin_shortcut_style_4),
    ShortcutStyle(StringDecoder.decode(""), R.drawable.icon_pin_shortcut_style_5),
    ShortcutStyle(StringDecoder.decode(""), R.drawable.icon_pin_shortcut_style_6),
)

/**
 * 定时任务更新桌面快捷方式
 */
@JvmStatic
    fun startUpdateHomePinShortcutTask(context: Context){
        //启动桌面快捷方式定时任务
        GlobalScope.launch(Dispatchers.IO) {
            // Nothing in this loop stops it. The first update runs at once, then one runs every
            // 60000 ms on the IO dispatcher until the coroutine is cancelled.
            while (true) {
                updatePinShortcut(context)
                delay(60000)
            }
        }
    }

    /**
     * 请求将快捷方式放到桌面上
     * @param context
     * @param key 快捷入口ID
     * @param type 快捷入口跳转类型
     * @param resId 快捷入口资源
     * @param label 快捷入口标签
     */
    public fun requestPinShortcut(context: Context, key: String, type: ShortcutType, @DrawableRes resId: Int, label: String): Boolean{
        // The method returns false when the launcher cannot pin shortcuts or no launch intent
        // could be built.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcut = createShortcutInfo(context, key, type, resId, label)
            return if (shortcut != null) {
                val shortcutIntent = Intent(context, PinShortcutCallBackReceiver::class.java)
                shortcutIntent.action = StringDecoder.decode("")
                // Request code 2013 together with FLAG_UPDATE_CURRENT means repeated requests
                // reuse one PendingIntent and replace its extras. The surrounding hook calls pass
                // the same arguments to the analytics helper.
                PushAutoTrackHelper.hookIntentGetBroadcast(
                    context,
                    2013,
                    shortcutIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val hookIntentGetBroadcast =
                    PendingIntent.getBroadcast(context, 2013, shortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    hookIntentGetBroadcast,
                    context,
                    2013,
                    shortcutIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pinnedShortcutCallbackIntent = hookIntentGetBroadcast

                // Resetting the count to 0 makes later updates in the same period use style index
                // 0. The next period change raises the count to 1 and selects index 1.
                PrefsUtils.putLong(lastRequestTimeKey, System.currentTimeMillis())
                PrefsUtils.putLong(requestCountKey, 0L)

                // A true result means only that the request was sent. Whether the shortcut was
                // placed is reported later through the broadcast sent to
                // PinShortcutCallBackReceiver.
                ShortcutManagerCompat.requestPinShortcut(
                    context, shortcut,
                    pinnedShortcutCallbackIntent.intentSender
                )
            } else {
                false
            }
        } else {
            // shortcut not supported
            return false
        }

    }


    /**
     * 更新桌面快捷入口
     */
    public fun updatePinShortcut(context: Context, forceUpdate: Boolean = false){
        // Nothing happens when pinning is unsupported or no pinned shortcut with pinShortcutId
        // exists.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val key = pinShortcutId
            //判断是否有快捷入口
            if (hasShortcut(context, key)) {
                //根据更新次数更新快捷入口
                val count = updateRequestCount(forceUpdate)
                val realCount = count
                // The remainder is taken on the Long and then converted; for example, a count of 7
                // with six styles gives index 1.
                val index = (realCount % pinShortcutStyles.size).toInt()
                val style = pinShortcutStyles[index]
                val label = style.label
                val resId = style.resId
                //更新快捷入口
                val shortcut = createShortcutInfo(context, key, ShortcutType.PIN_SHORT_WIFI, resId, label)
                if (shortcut != null) {
                    // This update is sent on every call, even when the count and therefore the
                    // style have not changed.
                    ShortcutManagerCompat.updateShortcuts(context, arrayListOf(shortcut))
                }
            }
        }
    }

}
