package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the SDK's toasts with the application context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    private static Toast current;

    /** Shows a short toast in place of the one before it, so that quick calls don't queue up toasts. */
    public static void showSingleToast(Context context, String text) {
        if (current != null) {
            current.cancel();
        }
        current = makeText(context, text, Toast.LENGTH_SHORT);
        current.show();
    }

    /** As {@link #showSingleToast(Context, String)}, shown long when {@code longDuration}. */
    public static void showSingleToast(Context context, String text, boolean longDuration) {
        if (current != null) {
            current.cancel();
        }
        current = makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
