package com.obraren.tool.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application context for the tool SDK, and whether the app runs as a debug build (which switches on the test
 * addresses, the stored overrides and the test analytics server).
 */
public class AppContextProvider {

    private static Context context;
    private static boolean debug;

    public static void init(Context app) {
        context = app.getApplicationContext();
        debug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    /** Whether the stored overrides (channel, addresses) may be read. */
    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isTestEnvironment() {
        return debug;
    }
}
