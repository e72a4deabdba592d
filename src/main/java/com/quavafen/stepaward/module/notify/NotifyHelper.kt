/*
 * Acts as a singleton whose public recordAction passes its arguments straight to the private
 * logAction. Neither method reads the arguments or calls the callback, and the shown code never
 * reads the three key fields or actionCount.
 */
package com.quavafen.stepaward.module.notify

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import unnamed.ActionCallback

object NotifyHelper {

    private val keyMainTag = StringDecoder.decode("")
    private val keyLastTime = StringDecoder.decode("")
    private val keyCounter = StringDecoder.decode("")

    private var actionCount = 1L


    fun recordAction(enabled: Boolean, action: String, callback: ActionCallback<Unit>) {
        logAction(enabled, action, callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Decodes two strings and discards both results, so a caller sees no returned value or stored
     * state from it.
     */
    private fun logAction(enabled: Boolean, action: String, callback: ActionCallback<Unit>) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
