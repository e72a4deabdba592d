/*
 * Draws two polylines across the full width of the view, scaled against a shared maximum, and
 * redraws them whenever setData replaces the series.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Download and upload speeds of a test, one line each. */
public class SpeedChartView extends View {
    private final Paint download = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint upload = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> downloads = new ArrayList<>();
    private List<Float> uploads = new ArrayList<>();

    public SpeedChartView(Context context) {
        this(context, null);
    }

    public SpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        download.setStrokeWidth(4);
        download.setColor(0xFF7291F3);
        upload.setStrokeWidth(4);
        upload.setColor(0xFF27DDCB);
    }

    public void setData(List<Float> downloads, List<Float> uploads) {
        // The lists are copied, so later changes by the caller do not reach the chart until
        // setData is called again.
        this.downloads = new ArrayList<>(downloads);
        this.uploads = new ArrayList<>(uploads);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at 1 avoids dividing by zero and keeps values below 1 scaled against 1; both
        // lines share this max, so their heights can be compared.
        float max = 1;
        for (float v : downloads) max = Math.max(max, v);
        for (float v : uploads) max = Math.max(max, v);
        line(canvas, downloads, max, download);
        line(canvas, uploads, max, upload);
    }

    private void line(Canvas canvas, List<Float> values, float max, Paint paint) {
        // Points are spread evenly: 5 values on a 400 px wide view give a step of 100 and x = 0,
        // 100, …, 400. With fewer than two values nothing is drawn, and y runs from the bottom at
        // 0 to the top at max.
        float step = values.size() > 1 ? getWidth() / (float) (values.size() - 1) : 0;
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine((i - 1) * step, getHeight() * (1 - values.get(i - 1) / max),
                    i * step, getHeight() * (1 - values.get(i) / max), paint);
        }
    }
}
