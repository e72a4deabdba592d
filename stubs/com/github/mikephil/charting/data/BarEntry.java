package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (served only outside the registries): one bar, either one value or a stack of values (its y is then their sum). */
public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
        yVals = null;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    /** The stacked values, or null for a bar of one value. */
    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    private static float sum(float[] vals) {
        float total = 0f;
        if (vals != null) {
            for (float v : vals) {
                total += v;
            }
        }
        return total;
    }
}
