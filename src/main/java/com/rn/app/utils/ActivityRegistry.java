/*
 * Holds the launch activity weakly in a static field, so the registry does not keep it alive.
 */
package com.rn.app.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity that runs the launch flow.
 */
public class ActivityRegistry {
    private static WeakReference<Activity> launchActivity = new WeakReference<>(null);

    public static void register(Activity activity) {
        launchActivity = new WeakReference<>(activity);
    }

    public static Activity getLaunchActivity() {
        // Returns null before any register call and once the activity has been collected.
        return launchActivity.get();
    }
}
