package com.obraren.tool.utils;

import android.content.Context;

/**
 * Whether the app has not yet gone through its launch flow once.
 */
public class AppStateUtils {
    private static final String PREFS = "app_state";
    private static final String KEY_LAUNCHED = "launched";

    public static boolean isFirstLaunch(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LAUNCHED, false);
    }

    public static void markLaunched(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LAUNCHED, true).apply();
    }
}
