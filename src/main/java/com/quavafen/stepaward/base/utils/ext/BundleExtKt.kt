/*
 * Fills fragment arguments from key-value pairs: withArgs builds a fresh Bundle, and putArg stores
 * each value with the put method of its type.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Puts one key-value pair into the bundle, by the value's type.
 */
fun Bundle.putArg(pair: Pair<String, Any?>) {
    val (key, value) = pair
    // Order matters: Bundle is tested before Parcelable and String before Serializable, since each
    // also matches the later type; any other type throws.
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Boolean -> putBoolean(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("unsupported argument type for $key")
    }
}

/**
 * Sets the fragment's arguments from key-value pairs.
 */
fun <T : Fragment> T.withArgs(vararg pairs: Pair<String, Any?>): T {
    // Replaces any arguments the fragment already had.
    arguments = Bundle().apply { pairs.forEach { putArg(it) } }
    return this
}
