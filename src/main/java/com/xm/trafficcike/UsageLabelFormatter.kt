/*
 * Labels the chart axis: position 0 reads as used today, and any other value reads as used this
 * month.
 */
package com.xm.trafficcike

import com.github.mikephil.charting.components.AxisBase
import unnamed.BaseValueFormatter

class UsageLabelFormatter : BaseValueFormatter() {
    override fun getAxisLabel(value: Float, xAxis: AxisBase?): String {
        return if (value == 0f) {
            "今日已用"
        } else {
            "本月已用"
        }
    }
}
