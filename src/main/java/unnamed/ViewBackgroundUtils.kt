/*
 * Builds rounded gradient, stroke or solid backgrounds for a View from string colours and
 * dimensions, and adds null-tolerant click, hide and show helpers. Each background helper converts
 * the four corner radii and any width through DimensionUtils.parseDimension, passes them to a
 * DrawableCreator.Builder, and assigns the built drawable. A parse failure is caught, so the view
 * keeps its old background.
 */
@file:JvmName("ViewBackgroundUtils")

package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.step_obraren.StringDecoder

/**
 * 添加渐变布局背景
 * @param strokeWidth 描边的宽度
 */
fun applyGradientBackground(
        view: View,
        @Size(min = 1) colorStart: String,
        @Size(min = 1) colorEnd: String,
        leftTop: String,
        rightTop: String,
        leftBottom: String,
        rightBottom: String,
        strokeWidth: String = StringDecoder.decode(""),
) {
    // Any exception, such as a bad colour or dimension, stops the steps before view.background is
    // set, and none is rethrown.
    try {
        val builder = DrawableCreator.Builder()
        // Radii are passed in the order leftTop, rightTop, leftBottom, rightBottom, so callers
        // must keep that order.
        builder.setCornersRadius(DimensionUtils.parseDimension(leftTop), DimensionUtils.parseDimension(rightTop), DimensionUtils.parseDimension(leftBottom), DimensionUtils.parseDimension(rightBottom))
        builder.setStrokeWidth(DimensionUtils.parseDimension(strokeWidth))
        // The gradient runs from colorStart to colorEnd; an invalid one throws, and the view keeps
        // its old background.
        builder.setGradientColor(Color.parseColor(colorStart), Color.parseColor(colorEnd))
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * 设置描边背景
 * @param strokeColor 边框颜色
 */
fun applyStrokeBackground(
        view: View,
        @Size(min = 1) strokeColor: String,
        leftTop: String,
        rightTop: String,
        leftBottom: String,
        rightBottom: String,
        strokeWidth: String = StringDecoder.decode(""),
) {

    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(DimensionUtils.parseDimension(leftTop), DimensionUtils.parseDimension(rightTop), DimensionUtils.parseDimension(leftBottom), DimensionUtils.parseDimension(rightBottom))
        builder.setStrokeWidth(DimensionUtils.parseDimension(strokeWidth))
        // This sets only a stroke colour, with no solid or gradient fill, so the inside of the
        // shape is left unfilled.
        builder.setStrokeColor(Color.parseColor(strokeColor))
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * 设置实色背景
 */
fun applySolidBackground(
        view: View,
        @Size(min = 1) solidColor: String,
        leftTop: String,
        rightTop: String,
        leftBottom: String,
        rightBottom: String,
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(DimensionUtils.parseDimension(leftTop), DimensionUtils.parseDimension(rightTop), DimensionUtils.parseDimension(leftBottom), DimensionUtils.parseDimension(rightBottom))
        // This version has no strokeWidth parameter, so only the corners and the fill colour are
        // set.
        builder.setSolidColor(Color.parseColor(solidColor))
        view.background = builder.build()//设置背景
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    for (i in 0 until 10) {
    }
}

/**
 * On a null receiver no listener is set, so the call is a no-op.
 */
fun <T : View> T?.setOnClickAction(action: ActionCallback<Unit>) {
    this?.setOnClickListener {
        // The action runs before the click is reported to Sensors Data, so an exception from it
        // means the click is not tracked.
        action.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * 隐藏View
 */
fun hide(view: View?) {
    // GONE also removes the view from layout, so siblings may shift. The visibility is written
    // only when it differs, which skips a redundant set.
    view?.run {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * 显示View
 */
fun show(view: View?) {
    // This mirrors hide and writes only when the view is not already VISIBLE; a null view is
    // ignored.
    view?.run {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
