package com.scwang.smartrefresh.layout.internal;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

@SuppressWarnings("unused")
public abstract class oo0Oo00o extends Drawable {

    protected Paint oOO0O00o;

    protected oo0Oo00o() {
        oOO0O00o = new Paint();
        oOO0O00o.setStyle(Paint.Style.FILL);
        oOO0O00o.setAntiAlias(true);
        oOO0O00o.setColor(0xffaaaaaa);
    }

    public void oOOoooo0(int color) {
        oOO0O00o.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        oOO0O00o.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        oOO0O00o.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
