package com.quavafen.stepaward.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionCallback
import unnamed.ResultCallback

/**
 * Runs [block] with the attempt number (1-based) until it returns without an exception, at most [times] times, a second
 * apart; runs [onGiveUp] when every attempt failed.
 */
fun withRetry(times: Int, block: ResultCallback<in Int, Unit>, onGiveUp: ActionCallback<Unit>, scope: CoroutineScope) {
    scope.launch {
        for (attempt in 1..times) {
            try {
                block(attempt)
                return@launch
            } catch (e: Exception) {
                if (attempt < times) delay(1000)
            }
        }
        onGiveUp()
    }
}
