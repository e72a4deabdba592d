/*
 * Keeps singleton state for the traffic floating ball: the current view, showing and ready flags,
 * cached display data and one dismiss listener. dismiss hides the view through FloatViewHelper and
 * resets the flags so that a later show can proceed. It then notifies the listener.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import android.annotation.SuppressLint
import android.view.View

import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatViewHelper
import com.zensaza.traffic.bean.FloatViewBean
import com.obraren.step_obraren.StringDecoder

import unnamed.FloatDismissListener

/**
 *  流量悬浮球的悬浮窗管理
 * */
@SuppressLint("StaticFieldLeak")
object FloatWindowManager {

    private var floatView: View? = null
    fun getFloatView(): View? {
        return floatView
    }

    private var dismissListener: FloatDismissListener? = null

    //当前是否正在显示
    private var showing = false

    private var readyToShow = true

    //缓存浮球显示的数据
    private val floatViewBean = FloatViewBean()
    private var enabled = true

    private val textPrefix = StringDecoder.decode("")
    private val textSeparator = StringDecoder.decode("")
    private val textLabel = StringDecoder.decode("")

    @JvmField
    val TAG = StringDecoder.decode("")

    /**
     * Only one listener is kept, and a new call replaces the old one.
     */
    fun setDismissListener(listener: FloatDismissListener) {
        this.dismissListener = listener
    }

    fun dismiss() {
        FloatViewHelper.hide()
        readyToShow = true
        showing = false
        dismissListener?.onDismiss()
    }
}
