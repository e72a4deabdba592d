/*
 * Builds Intents and PendingIntents that open a class loaded by name, with a shortcut's data
 * attached either as separate string extras or as one ShortcutParcel extra, and reads that data
 * back when the target starts. createPendingIntent wraps createParcelIntent. handleIntent prefers
 * the parcel extra, falls back to fromIntent, and then passes the result to reportShortcutUsage.
 * Writers and readers stay in step only because both use the same decoded key fields.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.stepaward.base.utils.ext.navigateWithArgs
import com.obraren.step_obraren.StringDecoder
import com.xm.ark.base.utils.log.LogUtils
import unnamed.SensorsTracker as EventTracker

object ShortcutHelper {
    /**
     * 快捷方式类型 Extra键
     */
    private val EXTRA_TYPE = StringDecoder.decode("")
    /**
     * 快捷方式名称 Extra键
     */
    private val EXTRA_NAME = StringDecoder.decode("")
    /**
     * 快捷方式JumpPath Extra键
     */
    private val EXTRA_JUMP_PATH = StringDecoder.decode("")
    /**
     * 快捷方式TabPath Extra键
     */
    private val EXTRA_TAB_PATH = StringDecoder.decode("")
    /**
     * 启动目标类名
     */
    private val TARGET_CLASS_NAME = StringDecoder.decode("")
    /**
     * 快捷方式全部参数 Extra键
     */
    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")
    private val RESERVED_KEY = StringDecoder.decode("")

    /**
     * 计算获取 PendingIntent 请求Code值
     */
    private fun getRequestCode(parcel: ShortcutParcel) =
            when (parcel.id) {
                // Each listed type gets its own request code. All these Intents share one class
                // and action, so distinct codes keep their PendingIntents from merging, which
                // would let FLAG_UPDATE_CURRENT overwrite one shortcut's extras with another's.
                // Any other type, such as SHORTCUT_WIFI, throws.
                ShortcutType.NOTIFY_IMAGE -> 1999
                ShortcutType.WIDGET_SCANNER -> 2003
                ShortcutType.WIDGET_WIFI -> 2009
                ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
                ShortcutType.WIDGET_WIFI_LINK -> 2012
                else -> throw IllegalArgumentException(StringDecoder.decode(""))
            }


    /**
     * 创建快捷 Launch Intent，默认启动后事件统计
     */
    @JvmStatic
    fun createLaunchIntent(context: Context,
                           parcel: ShortcutParcel): Intent? {

        return try {
            // If the class named by the decoded string cannot be loaded, the exception is caught
            // below and the method returns null.
            val targetClass = Class.forName(this.TARGET_CLASS_NAME)

        Intent(context, targetClass).apply {
            action = StringDecoder.decode("")
            // NEW_TASK lets a non-activity context start the target, and CLEAR_TASK with it leaves
            // the target as the only activity in its task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // The type is stored by enum name so fromIntent can rebuild it with valueOf.
                // configId is not written, so a parcel read back through fromIntent has the
                // default -1.
                putExtra(EXTRA_TYPE, parcel.id.name)
                putExtra(EXTRA_NAME, parcel.name)
                putExtra(EXTRA_JUMP_PATH, parcel.jumpPath)
                putExtra(EXTRA_TAB_PATH, parcel.tabPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 获取快捷启动信息
     */
    @JvmStatic
    fun fromIntent(intent: Intent?): ShortcutParcel? {
        return intent?.let {
            val shortcutType = intent.getStringExtra(EXTRA_TYPE)
            val shortcutName = intent.getStringExtra(EXTRA_NAME)
            val jumpPath = intent.getStringExtra(EXTRA_JUMP_PATH) ?: ""
            val tabPath = intent.getStringExtra(EXTRA_TAB_PATH) ?: ""
            // Type and name are required, while missing paths become empty strings. A type string
            // that matches no ShortcutType makes valueOf throw here, uncaught.
            return if (shortcutType == null || shortcutName == null) {
                null
            } else ShortcutParcel(ShortcutType.valueOf(shortcutType), shortcutName, jumpPath,tabPath)
        }
    }

    /**
     * 处理 Intent，并进行事件统计，以及获取快捷启动信息
     */
    @JvmStatic
    fun handleIntent(context: Context, intent: Intent?): ShortcutParcel? {
        // The whole-parcel extra from createParcelIntent wins over the separate extras. Usage is
        // reported even when both give null, in which case reportShortcutUsage does nothing.
        val parcel = intent?.getParcelableExtra<ShortcutParcel?>(EXTRA_PARCEL)
        val extra = parcel ?: fromIntent(intent)
        reportShortcutUsage(context, intent, extra)
        return extra
    }

    /**
     * 创建携带完整参数的快捷 Launch Intent
     */
    @JvmStatic
    fun createParcelIntent(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            val targetClass = Class.forName(this.TARGET_CLASS_NAME)
            Intent(context, targetClass).apply {
            action = StringDecoder.decode("")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Unlike createLaunchIntent, this keeps configId, because the whole parcel goes
                // under one key.
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * 根据快捷方式跳转页面
     */
    @JvmStatic
    fun reportShortcut(parcel: ShortcutParcel) {
        // 直接调用外面跳转
        val path = if (!TextUtils.isEmpty(parcel.jumpPath)) {
            // A non-empty jumpPath is used. Otherwise navigation goes to a decoded default path,
            // with the parcel passed under EXTRA_PARCEL.
            parcel.jumpPath
        } else {
            StringDecoder.decode("")
        }
        navigateWithArgs(path, EXTRA_PARCEL to parcel)
    }

    /**
     * 创建快捷 PendingIntent
     */
    @JvmStatic
    fun createPendingIntent(context: Context,
                            parcel: ShortcutParcel): PendingIntent? {
        val launchIntent = createParcelIntent(context, parcel)

        return launchIntent?.let {
            // getRequestCode throws for unlisted types, uncaught here, so only its six types can
            // get a PendingIntent. A null launch Intent skips this block and returns null.
            val requestCode = getRequestCode(parcel)
            // The same request code, Intent and flags go to PushAutoTrackHelper before
            // getActivity, together with the resulting PendingIntent after it.
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val activity = PendingIntent.getActivity(context, requestCode, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            activity
        }
    }

    /**
     * 快捷方式启动进行事件统计
     */
    @JvmStatic
    fun reportShortcutUsage(context: Context, intent: Intent?, parcel: ShortcutParcel?) {
        parcel?.let {
            // NOTIFY_IMAGE only logs configId, which is -1 if the parcel came from fromIntent. The
            // five widget types share one event carrying the parcel name. PIN_SHORT_WIFI first
            // updates pin state through ShortcutManagerHelper. Unlisted types are ignored.
            when (parcel.id) {
                // 通知栏
                ShortcutType.NOTIFY_IMAGE -> {
                    LogUtils.logd(StringDecoder.decode(""), parcel.configId.toString())
                }
                ShortcutType.WIDGET_SCANNER,
                ShortcutType.WIDGET_WIFI,
                ShortcutType.WIDGET_SCANNER_RED_PACKET,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
                ShortcutType.WIDGET_WIFI_LINK -> {
                    SensorsTracker.trackEventWithPairs(StringDecoder.decode(""), StringDecoder.decode(""), it.name, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), "")
                }

                ShortcutType.SHORTCUT_RED_PACKET -> {
                    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                ShortcutType.SHORTCUT_WIFI -> {
                    EventTracker.trackEvent(StringDecoder.decode(""), parcel.name)
                }
                ShortcutType.SHORTCUT_SCANNER -> {
                    EventTracker.trackEvent(StringDecoder.decode(""), parcel.name)
                }
                ShortcutType.PIN_SHORT_WIFI -> {
                    ShortcutManagerHelper.updatePinShortcut(context, true)
                    EventTracker.trackEvent(StringDecoder.decode(""), firstLevel = StringDecoder.decode(""))
                }
                else -> {
                }
            }
        }
    }
}
