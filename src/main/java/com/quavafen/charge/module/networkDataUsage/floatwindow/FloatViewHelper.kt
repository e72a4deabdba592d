package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager

/** Holds the traffic float ball's view while it is on the screen. */
@SuppressLint("StaticFieldLeak")
object FloatViewHelper {
    private var view: View? = null

    /** Takes the float ball off the screen. */
    fun hide() {
        val shown = view ?: return
        (shown.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(shown)
        view = null
    }
}
