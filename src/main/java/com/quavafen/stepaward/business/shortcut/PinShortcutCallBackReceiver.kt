/*
 * Logs an analytics event through SensorsTracker.添加桌面快捷方式 when the launcher sends its pin-shortcut
 * result broadcast, which it does only for an intent whose action equals pinShortcutAction.
 */
package com.quavafen.stepaward.business.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.obraren.step_obraren.StringDecoder
import unnamed.SensorsTracker

/**
 * 桌面快捷入口自定义图标申请结果广播接收器
 */
class PinShortcutCallBackReceiver:BroadcastReceiver() {

    companion object {
        //快捷入口申请回调action
        @JvmField
        val pinShortcutAction: String = StringDecoder.decode("")
    }

    /**
     * The PushAutoTrackHelper call runs before the action check, so every broadcast is reported,
     * including null intents and intents with other actions.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        //action 一致才做回调处理
        if (intent != null && pinShortcutAction == intent.action) {
            // This runs only for a non-null intent whose action equals pinShortcutAction. Any
            // other broadcast is ignored.
            SensorsTracker.添加桌面快捷方式(
                页面名 = StringDecoder.decode(""), 操作 = StringDecoder.decode("")
            )
            StringDecoder.decode("")
        }
    }
}
