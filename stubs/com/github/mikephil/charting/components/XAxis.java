package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (served only outside the registries): the horizontal axis, with its labels below or above the bars. */
public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
