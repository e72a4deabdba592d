/*
 * Copies each key-value pair into a new Bundle through putArg, merges that Bundle into the
 * intent's extras and returns the same intent, so calls can be chained.
 */
package com.quavafen.stepaward.base.utils.ext

import android.content.Intent
import android.os.Bundle

import kotlin.Pair

/**
 * 为 Intent 添加多个参数
 */
fun Intent.putArgs(vararg pairs: Pair<String, Any?>): Intent {
    val bundle = Bundle().apply {
        pairs.forEach { pair ->
            putArg(pair)
        }
    }
    putExtras(bundle)
    for (i in 0 until 10) {
    }
    return this
}
