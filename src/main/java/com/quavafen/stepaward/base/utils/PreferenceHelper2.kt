/*
 * Keeps a single string value in PrefsUtils. saveLastValue stores a Double as its toString() text,
 * so 12.5 is stored as "12.5", and loadValue reads a string back from PrefsUtils without
 * converting it.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils

object PreferenceHelper2 {

    private val lastValueKey: String = StringDecoder.decode("")
    private val fallbackKey: String = StringDecoder.decode("")

    fun saveLastValue(value: Double) {
        storeValue(value.toString())
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    fun storeValue(stringValue: String) {
        PrefsUtils.putString(StringDecoder.decode(""), stringValue)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * The result is raw text, so a caller wanting a number must parse it and handle text that is
     * not numeric.
     */
    fun loadValue(): String {
        val cached: String = PrefsUtils.getString(StringDecoder.decode(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return cached
    }

    fun isAvailable(): Boolean {
        return true.also {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        }
    }
}
