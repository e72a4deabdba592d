package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (served only outside the registries): one point of a data set, at x with value y, carrying the caller's own data. */
public class Entry {

    private final float x;
    protected float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
