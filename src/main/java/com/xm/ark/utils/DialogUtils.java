package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Dialogs that the SDK's screens share.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A loading dialog: a spinner that the user can't dismiss by touching outside it. */
    public static AlertDialog createProcessDialog(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
