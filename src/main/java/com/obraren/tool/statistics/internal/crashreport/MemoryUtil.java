package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of what a closing screen's views hold on to, so that a leaked view keeps no bitmaps or callbacks alive:
 * unhooks each drawable's callback and drops each image.
 */
public class MemoryUtil {

    public static void recycle(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        recycle(activity.getWindow().peekDecorView());
    }

    private static void recycle(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            if (image != null) {
                image.setCallback(null);
            }
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }
}
