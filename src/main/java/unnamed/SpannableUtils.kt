/*
 * Helpers for styling the first match of a substring in a SpannableStringBuilder, parsing colour
 * strings with a fallback, and copying text without its spans. The two span helpers change the
 * builder they are given and return that same instance, so callers can chain calls or ignore the
 * return value.
 */
@file:JvmName("SpannableUtils")

package unnamed

import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.obraren.step_obraren.StringDecoder

/**
 * 修改textStr中第一次出现的from字符串的颜色
 *
 * @param textStr 源文字
 * @param from    要修改的字符串
 * @param color   颜色字符串
 * @return 要显示的文字
 */
fun applyForegroundColor(textStr: SpannableStringBuilder, from: String, color: String): SpannableStringBuilder {
    // When there is no match, or the colour or target is empty, the builder is returned with no
    // span added.
    if (!textStr.contains(from) || color.isEmpty() || from.isEmpty()) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return textStr
    }
    // Only the first occurrence is styled: for "price 100" and from "100", indexOf gives 6, so the
    // span covers 6 to 9. EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not
    // take the colour.
    textStr.setSpan(
        ForegroundColorSpan(parseColor(color)),
        textStr.indexOf(from),
        textStr.indexOf(from) + from.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return textStr
}

/**
 * 修改textStr中第一次出现的from字符串的大小
 *
 * @param textStr 源文字
 * @param from    要修改的字符串
 * @param size    大小
 * @return 要显示的文字
 */
@Throws(Exception::class)
fun applyAbsoluteSize(textStr: SpannableStringBuilder, from: String, @ColorInt size: Int): SpannableStringBuilder {
    // An empty size string is not checked here; only a missing or empty target skips the span.
    if (!textStr.contains(from) || from.isEmpty()) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return textStr
    }
    // The second argument of AbsoluteSizeSpan is true, so size is read in dip rather than pixels.
    // As with the colour helper, only the first match is resized.
    textStr.setSpan(
        AbsoluteSizeSpan(size, true),
        textStr.indexOf(from),
        textStr.indexOf(from) + from.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return textStr
}

/**
 * 解析颜色字符串，解析失败时使用默认颜色
 */
fun parseColor(resourceType: String): Int {
    // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
    // IllegalArgumentException on anything else.
    val color: Int = try {
        Color.parseColor(resourceType)
    } catch (e: Exception) {
        // The fallback string is parsed with no try, so if it is itself invalid the exception
        // reaches the caller.
        Color.parseColor(StringDecoder.decode(""))
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return color
}

/***
 * 复制文字，并且去除其上面的所有spanned内容
 */
fun copyWithoutSpans(content: CharSequence): SpannableStringBuilder {
    // The builder copies content, so clearing spans affects only the copy and leaves the caller's
    // text styled.
    val edit = SpannableStringBuilder(content)
    edit.clearSpans()
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return edit
}
