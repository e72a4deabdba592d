package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class o00ooO0 extends oo0Oo00o implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int oOoOOoOO = 0, ooO0Oo0O = 0;
    protected Path oo0Ooo0o;
    protected int ooO00O0O = 0;
    protected ValueAnimator o0O0o00O;
    public o00ooO0() {
        oo0Ooo0o = new Path();

        o0O0o00O = ValueAnimator.ofInt(30, 3600);
        o0O0o00O.setDuration(10000);
        o0O0o00O.setInterpolator(new LinearInterpolator());
        o0O0o00O.setRepeatCount(ValueAnimator.INFINITE);
        o0O0o00O.setRepeatMode(ValueAnimator.RESTART);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        int r = Math.max(1, w / 20);
        if (oOoOOoOO != w || ooO0Oo0O != h) {
            oo0Ooo0o.reset();
            oo0Ooo0o.addCircle(w - r, h / 2, r, Path.Direction.CW);
            oo0Ooo0o.addRect(w - 5 * r, h / 2 - r, w - r, h / 2 + r, Path.Direction.CW);
            oo0Ooo0o.addCircle(w - 5 * r, h / 2, r, Path.Direction.CW);
            oOoOOoOO = w;
            ooO0Oo0O = h;
        }
        canvas.save();
        canvas.rotate(ooO00O0O, w/2, h/2);
        // Twelve bars, each turned by 30 degrees with rising alpha
        for (int i = 0; i < 12; i++) {
            oOO0O00o.setAlpha((int) ((i + 5) * (255f / 15)));
            canvas.rotate(30, w/2, h/2);
            canvas.drawPath(oo0Ooo0o, oOO0O00o);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return o0O0o00O.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ooO00O0O = ((int)animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!o0O0o00O.isRunning()) {
            o0O0o00O.addUpdateListener(this);
            o0O0o00O.start();
        }
    }

    @Override
    public void stop() {
        if (o0O0o00O.isRunning()) {
            o0O0o00O.removeAllListeners();
            o0O0o00O.removeAllUpdateListeners();
            o0O0o00O.cancel();
        }
    }
}
