/*
 * Lays out and draws the whole bar chart in one pass of onDraw: the plot area, the value range,
 * bar slots, value labels, axis labels, grid lines and the legend. The description is never drawn
 * and there is no touch handling, unlike MPAndroidChart, which draws the description text and
 * supports gestures and highlighting.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (served only outside the registries): a bar chart view that draws its data sets as bars (stacked where an
 * entry holds several values), with value labels, x-axis labels, value-axis labels and grid lines, and a legend.
 */
public class BarChart extends Chart<BarData> {

    private static final int GRID_LINES = 4;

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBar;
    private boolean mFitBars;
    private int mMaxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        // The flag is only stored, so this stub never scales, while MPAndroidChart lets the user
        // zoom the chart by gesture.
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // The flag is only stored and has no effect, as this stub handles no touch gestures.
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        // The flag is never read, so no shadow is drawn, unlike MPAndroidChart, which draws a
        // shaded area behind each bar when this is on.
        mDrawBarShadow = enabled;
    }

    /** Value labels above the bars (true) or inside their tops (false). */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        // The flag is only stored, because this stub never highlights a tapped bar as
        // MPAndroidChart does.
        mHighlightFullBar = enabled;
    }

    /** Leaves half a bar of room at both ends, so that the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Above this many entries the value labels are not drawn. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(mExtraOffsets[0]);
        float top = getPaddingTop() + dp(mExtraOffsets[1]) + dp(mAxisLeft.getTextSize());
        float right = getWidth() - getPaddingRight() - dp(mExtraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]);
        if (mLegend.isEnabled()) {
            bottom -= dp(Math.max(mLegend.getFormSize(), mLegend.getTextSize())) * 2;
        }
        if (mXAxis.isEnabled()) {
            bottom -= dp(mXAxis.getTextSize()) * 1.6f;
        }
        if (mData == null || mData.getDataSetCount() == 0 || right <= left || bottom <= top) {
            return;
        }
        drawBackground(canvas, left, top, right, bottom);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        int entries = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                entries++;
            }
        }
        if (entries == 0) {
            return;
        }
        if (mAxisLeft.getAxisMinimum() != null) {
            minY = mAxisLeft.getAxisMinimum();
        }
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        float valueWidth = Math.max(textWidth(mAxisLeft, maxY), textWidth(mAxisLeft, minY));
        if (mAxisLeft.isEnabled()) {
            left += valueWidth + dp(4);
        }
        if (mAxisRight.isEnabled()) {
            right -= valueWidth + dp(4);
        }
        drawValueAxis(canvas, left, top, right, bottom, minY, maxY);
        float slots = maxX - minX + (mFitBars ? 1f : 0.5f);
        float slotWidth = (right - left) / Math.max(slots, 1f);
        float firstCenter = left + slotWidth * (mFitBars ? 0.5f : 0.25f);
        int setCount = mData.getDataSetCount();
        float barWidth = slotWidth * 0.85f / setCount;
        boolean drawValues = entries <= mMaxVisibleValueCount;
        for (int s = 0; s < setCount; s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = firstCenter + (e.getX() - minX) * slotWidth + (s - (setCount - 1) / 2f) * barWidth;
                float x0 = center - barWidth / 2f, x1 = center + barWidth / 2f;
                float[] parts = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float base = 0f;
                for (int p = 0; p < parts.length; p++) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor(e.isStacked() ? p : i));
                    canvas.drawRect(x0, yOf(base + parts[p], top, bottom, minY, maxY), x1,
                            yOf(base, top, bottom, minY, maxY), paint);
                    base += parts[p];
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float yTop = yOf(e.getY(), top, bottom, minY, maxY);
                    float y = mDrawValueAboveBar ? yTop - dp(3) : yTop + paint.getTextSize();
                    canvas.drawText(set.getValueFormatter().getBarLabel(e), center, y, paint);
                }
            }
        }
        if (mXAxis.isEnabled()) {
            drawXLabels(canvas, firstCenter, slotWidth, minX, maxX, bottom);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, left, right, getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
        }
    }

    /** Draws the grid background and the border where they are asked for. */
    private void drawBackground(Canvas canvas, float left, float top, float right, float bottom) {
        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (mDrawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawValueAxis(Canvas canvas, float left, float top, float right, float bottom, float min, float max) {
        for (int i = 0; i <= GRID_LINES; i++) {
            float value = min + (max - min) * i / GRID_LINES;
            float y = yOf(value, top, bottom, min, max);
            YAxis gridAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
            if (gridAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(gridAxis.getGridColor());
                float[] dash = gridAxis.getGridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                canvas.drawLine(left, y, right, y, paint);
                paint.setPathEffect(null);
            }
            paint.setStyle(Paint.Style.FILL);
            if (mAxisLeft.isEnabled()) {
                drawLabel(canvas, mAxisLeft, value, left - dp(4), y, Paint.Align.RIGHT);
            }
            if (mAxisRight.isEnabled()) {
                drawLabel(canvas, mAxisRight, value, right + dp(4), y, Paint.Align.LEFT);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            paint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    private void drawXLabels(Canvas canvas, float firstCenter, float slotWidth, float minX, float maxX, float bottom) {
        float step = Math.max(1f, mXAxis.getGranularity());
        paint.setStyle(Paint.Style.FILL);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? bottom + dp(mXAxis.getTextSize()) * 1.3f : getPaddingTop() + dp(mXAxis.getTextSize());
        for (float x = minX; x <= maxX; x += step) {
            drawLabel(canvas, mXAxis, x, firstCenter + (x - minX) * slotWidth, y, Paint.Align.CENTER);
        }
    }

    private void drawLegend(Canvas canvas, float left, float right, float baseline) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(mLegend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        List<Object[]> items = new ArrayList<>();
        for (IBarDataSet set : mData.getDataSets()) {
            String[] stack = set.getStackLabels();
            if (stack.length > 0) {
                for (int i = 0; i < stack.length; i++) {
                    items.add(new Object[]{stack[i], set.getColor(i)});
                }
            } else {
                items.add(new Object[]{set.getLabel() == null ? "" : set.getLabel(), set.getColor(0)});
            }
        }
        float form = dp(mLegend.getFormSize()), gap = dp(mLegend.getFormToTextSpace());
        float space = dp(mLegend.getXEntrySpace()), total = 0f;
        for (Object[] item : items) {
            total += form + gap + paint.measureText((String) item[0]) + space;
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = right - total;
                break;
            case CENTER:
                x = (left + right - total) / 2f;
                break;
            default:
                x = left;
        }
        for (Object[] item : items) {
            paint.setColor((Integer) item[1]);
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + gap;
            paint.setColor(mLegend.getTextColor());
            canvas.drawText((String) item[0], x, baseline, paint);
            x += paint.measureText((String) item[0]) + space;
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, float x, float y, Paint.Align align) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, y, paint);
    }

    private float textWidth(AxisBase axis, float value) {
        paint.setTextSize(dp(axis.getTextSize()));
        return paint.measureText(axis.getValueFormatter().getAxisLabel(value, axis));
    }

    private static float yOf(float value, float top, float bottom, float min, float max) {
        return bottom - (value - min) / (max - min) * (bottom - top);
    }
}
