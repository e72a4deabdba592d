/*
 * Decides which activities count toward foreground timing and records when a counted activity
 * stops, so that the next counted start can measure the gap. It implements
 * ActivityTracker.Callback and is reached through a lazily created singleton. onActivityStopped
 * stamps lastPauseTime, and onActivityStarted compares that stamp with a 10-second threshold once
 * DeviceStateChecker allows it. Exclusion is decided by shouldTrackActivity, which first asks a
 * per-class cached reflective check and then matches the local class name against decoded
 * fragments and the two launch activity types.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.ext.DeviceStateChecker;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.ServiceRouter;

public class LaunchActivityTracker implements ActivityTracker.Callback {

    private static LaunchActivityTracker instance;

    private LaunchActivityTracker() {
    }

    /**
     * Maps canonical class names to the reflective skip result; only successful lookups are
     * stored, so a failing reflective call is retried on each later check.
     */
    private static Map<String, Boolean> activityCheckCache = new HashMap<>();

    /**
     * 检查Activity是否应该被跳过，结果按类名缓存
     */
    public static boolean shouldSkipActivity(Activity activity) {
        String className = activity.getClass().getCanonicalName();
        // Anonymous or local classes (null canonical name) and classes outside the app's package
        // return false without touching the cache.
        if (className == null || !className.contains(activity.getPackageName())) {
            return false;
        }

        boolean result;
        if (activityCheckCache.containsKey(className)) {
            result = activityCheckCache.get(className);
        } else {
            try {
                // The class to probe is named at runtime by the task service, and its method is
                // invoked with a null receiver, so it must be a static method taking an Activity.
                Class<?> clazz = Class.forName(ServiceRouter.getInstance().getTaskService().navigateFragment());
                Method method = clazz.getMethod(StringDecoder.decode(""), Activity.class);
                result = (boolean) method.invoke(null, activity);
                activityCheckCache.put(className, result);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    public static LaunchActivityTracker getInstance() {
        // The second null check inside the lock stops two threads that both saw null from building
        // two trackers.
        if (instance == null) {
            synchronized (LaunchActivityTracker.class) {
                if (instance == null) {
                    instance = new LaunchActivityTracker();
                }
            }
        }
        return instance;
    }

    private boolean paused;
    /**
     * Wall-clock millisecond time of the last counted stop; 0 means no stop is recorded, or one
     * was cleared when MainActivity started on the excluded path.
     */
    private long lastPauseTime;
    public boolean adShown = false;

    /**
     * 返回true表示该Activity被排除，不参与计时
     */
    private boolean shouldTrackActivity(Activity activity) {
        if (shouldSkipActivity(activity)) {
            StringDecoder.decode("");
            return true;
        }
        if (activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity instanceof LaunchActivity || activity instanceof LaunchAdActivity
        || activity.getLocalClassName().contains(StringDecoder.decode("")))
        {
            new StringBuilder(StringDecoder.decode("")).append(activity.getClass().getSimpleName());
            return true;
        }else if (activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")) ||
                activity.getLocalClassName().contains(StringDecoder.decode("")))
        {
            new StringBuilder(StringDecoder.decode("")).append(activity.getClass().getSimpleName());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringDecoder.decode("");
        StringBuilder s = new StringBuilder(StringDecoder.decode("")).append(activity.getLocalClassName());
        // Excluded activities take this branch; starting MainActivity here resets lastPauseTime so
        // the next counted start sees no earlier stop.
        if (paused || shouldTrackActivity(activity)) {
            if (activity instanceof MainActivity) {
                lastPauseTime = 0;
            }

            for (int i = 0; i < 10; ++i) {
            }
        } else {

            adShown = false;
            StringDecoder.decode("");
            if (DeviceStateChecker.isAllowed()) {
                // Example: a stop at 1,000,000 ms and a start at 1,015,000 ms differ by 15,000 ms,
                // above 10,000, so the first branch runs; a lastPauseTime of 0 always takes the
                // else branch.
                if (lastPauseTime > 0 && System.currentTimeMillis() - lastPauseTime > 10 * 1000) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        new StringBuilder( StringDecoder.decode("")).append(activity.getLocalClassName());

        // Only counted activities clear paused and record a stop time; excluded ones leave the
        // earlier timestamp untouched.
        if (!shouldTrackActivity(activity)) {
            paused = false;
            lastPauseTime = System.currentTimeMillis();
            new StringBuilder( StringDecoder.decode("")).append(lastPauseTime);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
