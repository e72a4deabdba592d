/*
 * Draws a circular gauge: a light grey full ring as the track, a teal arc over it that starts at
 * the top and sweeps clockwise by the given fraction, and a text label at the centre. setProgress
 * stores the fraction and label and asks for a redraw. onDraw rebuilds a centred square from the
 * current size on every pass, so the ring follows layout changes.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills to the share of the data plan that is left, with a label in its middle. */
public class UsageRingView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private String label = "";

    public UsageRingView(Context context) {
        this(context, null);
    }

    public UsageRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(16);
        track.setColor(0xFFEDEDED);
        fill.setStyle(Paint.Style.STROKE);
        fill.setStrokeWidth(16);
        fill.setColor(0xFF27DDCB);
        text.setColor(0xFF333333);
        text.setTextSize(32);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** {@code progress} from 0 to 1. */
    public void setProgress(float progress, String label) {
        this.progress = progress;
        this.label = label;
        // invalidate only schedules a redraw, so the new values show on the next onDraw pass.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 16 matches the stroke width: a stroke is centred on the arc's path, so half of it (8
        // px) needs room on each side. For example, a 200x300 view gives size 184.
        float size = Math.min(getWidth(), getHeight()) - 16;
        // For the 200x300 example this gives bounds (8, 58, 192, 242), a 184 px square centred in
        // the view.
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(bounds, 0, 360, false, track);
        // On a Canvas, 0 degrees is three o'clock and angles grow clockwise, so -90 starts at the
        // top. A progress of 0.25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, fill);
        // Center alignment centres the text only horizontally; the y value is the baseline, so the
        // text sits just above the middle.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, text);
    }
}
