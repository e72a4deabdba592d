/*
 * Draws a spinner of twelve rounded bars around the centre and turns it with a value animator.
 * start() makes this drawable the animator's update listener, and each update sets the rotation
 * and invalidates it, which triggers draw. stop() removes every listener and cancels, so a later
 * start() registers the listener again just once.
 */
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class ProgressDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int width = 0, height = 0;
    protected Path path;
    protected int degree = 0;
    protected ValueAnimator animator;
    public ProgressDrawable() {
        path = new Path();

        // The value runs linearly from 30 to 3600 over ten seconds and restarts. Since the
        // rotation is cut down to whole 30° steps, the spinner jumps one bar at a time, about ten
        // turns per cycle.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Bar radius is one twentieth of the width, at least 1. For w = 100, r = 5, and the bar
        // reaches from x = 70 to 100 on the horizontal centre line, with round ends.
        int r = Math.max(1, w / 20);
        if (width != w || height != h) {
            path.reset();
            path.addCircle(w - r, h / 2, r, Path.Direction.CW);
            path.addRect(w - 5 * r, h / 2 - r, w - r, h / 2 + r, Path.Direction.CW);
            path.addCircle(w - 5 * r, h / 2, r, Path.Direction.CW);
            width = w;
            height = h;
        }
        canvas.save();
        canvas.rotate(degree, w/2, h/2);
        // Twelve bars, each turned by 30 degrees with rising alpha
        for (int i = 0; i < 12; i++) {
            // Bar alpha rises by 255/15 = 17 per bar, so the first bar gets 85.
            paint.setAlpha((int) ((i + 5) * (255f / 15)));
            canvas.rotate(30, w/2, h/2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps to 30° steps: 47 gives 30 and 3599 gives 3570.
        degree = ((int)animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The running check keeps a second start() from adding this listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
