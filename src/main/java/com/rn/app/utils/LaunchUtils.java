package com.rn.app.utils;

import android.app.Activity;

import com.obraren.tool.utils.AppStateUtils;

/**
 * Marks that a launch went through the launch flow: the app's first launch is over.
 */
public class LaunchUtils {
    public static void onLaunch(Activity activity) {
        AppStateUtils.markLaunched(activity);
    }
}
