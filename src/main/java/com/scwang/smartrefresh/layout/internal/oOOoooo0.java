package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class oOOoooo0 extends oo0Oo00o {

    private int oOoOOoOO = 0, ooO0Oo0O = 0;
    private Path ooO00O0O;

    public oOOoooo0() {
        ooO00O0O = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        if (oOoOOoOO != w || ooO0Oo0O != h) {
            int sw = w * 30 / 225;
            float hw = (float) (sw * Math.sin(Math.PI / 4));
            float hh = (float) (sw / Math.sin(Math.PI / 4));
            ooO00O0O.reset();
            ooO00O0O.moveTo(w / 2, h);
            ooO00O0O.lineTo(0, h / 2);
            ooO00O0O.lineTo(hw, h / 2 - hw);
            ooO00O0O.lineTo(w / 2 - sw / 2, h - hh - sw / 2);
            ooO00O0O.lineTo(w / 2 - sw / 2, 0);
            ooO00O0O.lineTo(w / 2 + sw / 2, 0);
            ooO00O0O.lineTo(w / 2 + sw / 2, h - hh - sw / 2);
            ooO00O0O.lineTo(w - hw, h / 2 - hw);
            ooO00O0O.lineTo(w, h / 2);
            ooO00O0O.close();
            oOoOOoOO = w;
            ooO0Oo0O = h;
        }
        canvas.drawPath(ooO00O0O, oOO0O00o);
    }
}
