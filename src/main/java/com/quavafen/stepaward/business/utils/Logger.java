/*
 * Static wrappers over Android's Log for debug and error lines.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    public static void debug(String tag, String message) {
        // String.valueOf logs a null message as the text null.
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
