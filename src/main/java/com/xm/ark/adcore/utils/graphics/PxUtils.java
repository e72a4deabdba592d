package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * Converts between dp and pixels at the screen's density.
 */
public final class PxUtils {

    private PxUtils() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int px2dip(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
