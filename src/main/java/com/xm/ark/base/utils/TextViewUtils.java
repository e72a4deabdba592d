package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text styles that fonts lack.
 */
public final class TextViewUtils {
    private static final float MEDIUM_STROKE_WIDTH = 0.8f;

    private TextViewUtils() {
    }

    /** Draws the text a little heavier than regular, between regular and bold. */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(MEDIUM_STROKE_WIDTH);
        textView.invalidate();
    }
}
