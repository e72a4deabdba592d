/*
 * Gate-and-retry entry point: it compares the cached settings text with a decoded constant and,
 * only when they differ, runs the action once and then passes onResult, fallback and scope to
 * withRetry with a count of 5. The key strings are decoded once, when the object is first
 * initialized.
 */
package com.quavafen.stepaward.business.ab

import android.os.Build

import com.quavafen.stepaward.base.utils.ktx.withRetry
import com.obraren.step_obraren.StringDecoder

import kotlinx.coroutines.CoroutineScope

import unnamed.ActionCallback
import unnamed.AppSettings
import unnamed.ResultCallback

object AbController {
    @JvmField
    val KEY_PRIMARY: String = StringDecoder.decode("")

    @JvmField
    val KEY_SECONDARY: String = StringDecoder.decode("")

    private val KEY_TERTIARY: String = StringDecoder.decode("")

    @JvmStatic
    fun runWithRetry(action: ActionCallback<Unit>,
                     onResult: ResultCallback<in Int, Unit>,
                     fallback: ActionCallback<Unit>,
                     scope: CoroutineScope) {

        AppSettings.getCachedText()

        // 仅当设置值不等于指定值时才执行
        if (StringDecoder.decode("") != AppSettings.getCachedText()) {
            // action is called directly and finishes before withRetry is started.
            action()
            withRetry(5, onResult, fallback, scope)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
