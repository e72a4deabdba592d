/*
 * Draws a 270-degree track and, over it, a coloured arc whose sweep follows the clamped scale.
 * reset restores the running colour and a value of 0, and complete only recolours the arc.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The speed gauge: a 270-degree dial whose needle arc shows the current speed, 0 to 100 Mbit/s. */
public class SpeedDashboardView extends View {
    private static final float MAX_SCALE = 100f;
    private final Paint dial = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float scale;

    public SpeedDashboardView(Context context) {
        this(context, null);
    }

    public SpeedDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dial.setStyle(Paint.Style.STROKE);
        dial.setStrokeWidth(20);
        dial.setColor(0xFFEDEDED);
        needle.setStyle(Paint.Style.STROKE);
        needle.setStrokeWidth(20);
        needle.setColor(0xFF7291F3);
    }

    public void reset() {
        needle.setColor(0xFF7291F3);
        setCurScale(0);
    }

    /** The test is over: the gauge keeps its last speed in the finished colour. */
    public void complete() {
        needle.setColor(0xFF3BC88A);
        invalidate();
    }

    public void setCurScale(float scale) {
        // Values are clamped to 0..100, so 150 draws a full arc and -1 an empty one.
        this.scale = Math.max(0, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shrinking by the 20 px stroke width keeps the stroke, which is drawn centred on the
        // path, inside the view.
        float size = Math.min(getWidth(), getHeight()) - 20;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // In canvas angles, 135 degrees points to the lower left and the sweep runs clockwise,
        // leaving a 90-degree gap at the bottom; a scale of 40 sweeps 270 * 40 / 100 = 108
        // degrees.
        canvas.drawArc(bounds, 135, 270, false, dial);
        canvas.drawArc(bounds, 135, 270 * scale / MAX_SCALE, false, needle);
    }
}
