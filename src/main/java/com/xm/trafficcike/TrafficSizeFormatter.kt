/*
 * Turns a bar entry's attached Long payload into a readable size label for chart bars, delegating
 * the unit formatting to SizeFormatUtils.formatSize.
 */
package com.xm.trafficcike

import com.github.mikephil.charting.data.BarEntry
import unnamed.BaseValueFormatter
import unnamed.SizeFormatUtils

/**
 * Description: 流量显示转化
 */
class TrafficSizeFormatter : BaseValueFormatter() {
    override fun getBarLabel(barEntry: BarEntry?): String {
        var trafficSizeStr = ""
        // Entries with no data, or data that is not a Long, keep the blank initial label.
        if (barEntry != null && barEntry.data is Long) {
            val trafficSize = barEntry.data as Long
            trafficSizeStr = SizeFormatUtils.formatSize(trafficSize, true)
        }

        return trafficSizeStr
    }
}
