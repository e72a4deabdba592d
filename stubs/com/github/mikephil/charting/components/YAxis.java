package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (served only outside the registries): a value axis (left or right of the bars). */
public class YAxis extends AxisBase {
}
