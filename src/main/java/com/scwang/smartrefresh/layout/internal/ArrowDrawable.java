/*
 * Draws a filled arrow pointing down, sized to the drawable's bounds and painted with the
 * inherited paint. The path is rebuilt only when the bounds' width or height differ from the last
 * draw, so repeated draws at one size reuse it.
 */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class ArrowDrawable extends PaintDrawable {

    private int width = 0, height = 0;
    private Path path;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        if (width != w || height != h) {
            // Shaft width is 30/225 of the width: for w = 225, sw = 30, hw = 30·sin45° ≈ 21.2 and
            // hh = 30/sin45° ≈ 42.4, which set the inner corners of the head.
            int sw = w * 30 / 225;
            float hw = (float) (sw * Math.sin(Math.PI / 4));
            float hh = (float) (sw / Math.sin(Math.PI / 4));
            path.reset();
            // The tip is the bottom middle; the outline runs around the left half of the head, up
            // the shaft, across its top and back down the right side.
            path.moveTo(w / 2, h);
            path.lineTo(0, h / 2);
            path.lineTo(hw, h / 2 - hw);
            path.lineTo(w / 2 - sw / 2, h - hh - sw / 2);
            path.lineTo(w / 2 - sw / 2, 0);
            path.lineTo(w / 2 + sw / 2, 0);
            path.lineTo(w / 2 + sw / 2, h - hh - sw / 2);
            path.lineTo(w - hw, h / 2 - hw);
            path.lineTo(w, h / 2);
            path.close();
            width = w;
            height = h;
        }
        canvas.drawPath(path, paint);
    }
}
