/*
 * Keeps one pending no-argument callback in a process-wide singleton so one piece of web code can
 * register an action and another can fire it later. Call setCallback first, then runCallback any
 * number of times, and clearCallback to drop it.
 */
package com.quavafen.stepaward.business.web

import android.os.Build
import unnamed.ActionCallback

/**
 * A single global slot, shared by every caller, so registrations from different screens overwrite
 * one another.
 */
object WebCallbackHolder {
    private var pendingCallback: ActionCallback<Unit>? = null

    /**
     * Replaces any earlier callback without running it, so only the most recent registration is
     * kept.
     */
    fun setCallback(callback: ActionCallback<Unit>) {
        pendingCallback = callback
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun clearCallback() {
        pendingCallback = null
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Does nothing when no callback is set; the callback stays stored after running, so a second
     * call runs it again.
     */
    fun runCallback() {
        pendingCallback?.invoke()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
