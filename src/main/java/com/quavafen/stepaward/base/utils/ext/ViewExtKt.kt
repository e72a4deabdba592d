/*
 * Sets visibility to GONE or VISIBLE; GONE also takes the view out of layout, so the views around
 * it move into its space instead of leaving a gap.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.view.View

/**
 * 隐藏 Android View
 */
fun View.hide() {
    visibility = View.GONE
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * 显示 Android View
 */
fun View.show() {
    visibility = View.VISIBLE
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}
