package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (served only outside the registries): the chart's description (the project only switches it off). */
public class Description extends ComponentBase {
}
