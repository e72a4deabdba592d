/*
 * Receives x, y and a percent from the floating window and pushes the percent onto the floating
 * view when that view is a NetworkUsageView.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import com.zensaza.traffic.networkDataUsage.widgets.NetworkUsageView
import com.obraren.step_obraren.StringDecoder

internal object FloatPositionCallback : (Int, Int, Int) -> Unit {
    override fun invoke(x: Int, y: Int, percent: Int) {

        StringDecoder.decode("")
        val currentPosition = StringDecoder.decode("") + x + StringDecoder.decode("") + y +
                StringDecoder.decode("") + percent
        val floatPosition = IntArray(2)
        // If there is no floating view, the array keeps its zero defaults.
        FloatWindowManager.getFloatView()?.getLocationOnScreen(floatPosition)
        StringDecoder.decode("")
        val floatPositionStr = StringDecoder.decode("") + floatPosition[0] + StringDecoder.decode("") + floatPosition[1]
        val label = FloatWindowManager.getFloatView() as? NetworkUsageView

        label?.setPercent(percent)

    }

}
