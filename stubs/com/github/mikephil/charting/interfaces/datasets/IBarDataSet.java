package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Stand-in for MPAndroidChart (served only outside the registries): a set of bars, as the chart reads it to draw. */
public interface IBarDataSet {

    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of the bar (or stack part) at the index, the colours repeating. */
    int getColor(int index);

    /** Labels of the stacked values, for the legend. */
    String[] getStackLabels();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    void setValueTextColor(int color);

    int getValueTextColor();

    /** Size of the value labels, in dp. */
    void setValueTextSize(float size);

    float getValueTextSize();

    void setHighlightEnabled(boolean enabled);
}
