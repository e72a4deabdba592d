/*
 * Decides whether two epoch-millisecond timestamps fall on the same day by formatting each with
 * one fixed pattern in Locale.US and comparing the resulting text. Any formatting exception
 * becomes an empty string in formatDate, and isSameDay treats that empty text as a failure.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build

import com.obraren.step_obraren.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateHelper {

    fun isSameDay(timestampA: Long, timestampB: Long): Boolean {
        return try {
            val day1 = formatDate(timestampA, StringDecoder.decode(""))
            val day2 = formatDate(timestampB, StringDecoder.decode(""))
            // Two failed formats would both be empty and so equal, which is why empty text is
            // checked first and yields false rather than a match.
            if (day1.isNotEmpty() && day2.isNotEmpty()) day1 == day2 else false
        } catch (e: Exception) {
            false
        }.also { if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken") }
    }

    fun formatDate(time: Long, pattern: String): String {
        return try {
            SimpleDateFormat(pattern, Locale.US).format(Date(time))
        } catch (e: Exception) {
            ""
        }.also { if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken") }
    }
}
