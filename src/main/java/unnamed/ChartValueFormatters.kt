package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/** The chart's value formatter, under the name that the traffic formatters extend. */
typealias BaseValueFormatter = ValueFormatter

/** A bar data set as the chart reads it. */
typealias BarSetSource = IBarDataSet

/**
 * The chart's value formatter with the traffic manager's names: values, candles, axis labels and bar labels all go
 * through [formatValue] unless a subclass formats them otherwise.
 */
abstract class ChartValueFormatter : ValueFormatter() {
    open fun formatValue(value: Float): String = super.getFormattedValue(value)

    open fun formatCandle(value: CandleEntry): String = formatValue(value.y)

    open fun formatAxisLabel(value: Float, axis: AxisBase): String = formatValue(value)

    open fun formatBarEntry(barEntry: BarEntry): String = formatValue(barEntry.y)

    override fun getFormattedValue(value: Float): String = formatValue(value)

    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        if (axis == null) formatValue(value) else formatAxisLabel(value, axis)

    override fun getBarLabel(barEntry: BarEntry?): String = if (barEntry == null) "" else formatBarEntry(barEntry)
}
