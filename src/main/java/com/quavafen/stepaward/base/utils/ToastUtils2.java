/*
 * Shows a long toast on the UI thread, reusing one lazily created Toast for every message and
 * passing the flag b unchanged to ThreadUtils2.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

import unnamed.ThreadUtils2;

public class ToastUtils2 {

    private static Toast toast;

    public static void showToast(Context context ,final String msg) {
        postToast(context,msg,false);
    }

    public static void postToast(final Context context ,final String msg,boolean b) {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    synchronized (ToastUtils2.class) {
                        if (toast == null) {
                            // Built with the application context so the cached toast holds no
                            // reference to the first caller's activity; later calls only change
                            // its text.
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                        }
                    }
                }
                toast.setText(msg);
                toast.show();
            }
        },b);
    }
}
