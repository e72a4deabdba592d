package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (served only outside the registries): a candle entry, known to the project only as the type that its value formatter takes. */
public class CandleEntry extends Entry {

    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
