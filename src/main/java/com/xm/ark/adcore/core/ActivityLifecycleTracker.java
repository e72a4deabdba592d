/*
 * Tracks the app's activity lifecycle, keeping a weak reference to the latest created, started or
 * resumed activity so getCurrentActivity can return it without keeping it alive. It also counts
 * started activities to detect foreground and background changes. When the count goes from 0 to 1,
 * it schedules the device activation timer and posts NotifyChangeForegroundEvent(1); when it drops
 * back to 0, it posts NotifyChangeForegroundEvent(2). If the params name an activity for
 * usage-time listening, a UsageTimeTracker also receives the create, start and stop callbacks
 * along with the running count.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.UsageTimeTracker;

/**
 * desc   : 监听应用生命周期，跟踪当前的 Activity
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every tracker instance and getCurrentActivity share it; weak, so a finished
     * activity can still be garbage collected.
     */
    private static WeakReference<Activity> currentActivity;
    private boolean firstCreate = true;
    /**
     * Null when no usage-time activity name is configured; each callback checks for this before
     * forwarding.
     */
    private final UsageTimeTracker usageTracker;
    /**
     * Number of activities between onStart and onStop; zero means no activity is visible.
     */
    private int startedCount;

    /**
     * Null params or an empty activity name leave usage-time tracking off.
     */
    ActivityLifecycleTracker(SceneAdParams adParams) {
        String tag = null;
        if (adParams != null) {
            tag = adParams.getListenUsageTimeActivityFullName();
        }

        if (TextUtils.isEmpty(tag)) {
            this.usageTracker = null;
        } else {
            this.usageTracker = new UsageTimeTracker(tag);
        }
    }

    /**
     * Returns null if nothing was recorded yet or the recorded activity has been collected.
     */
    static Activity getCurrentActivity() {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        for (int i = 0; i < 10; i++) {}
        return activity;
    }

    /**
     * Clearing a reference that points to a different activity makes the next check build a fresh
     * one. For example, with A recorded and B passed in, A's reference is cleared and a new one to
     * B is stored. Passing the same activity again changes nothing.
     */
    private void updateCurrentActivity(Activity activity) {
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StringDecoder.decode("");
        String tag = StringDecoder.decode("") + activity.getLocalClassName();

        updateCurrentActivity(activity);

        if (usageTracker != null) {
            usageTracker.onActivityCreated(activity);
        }

        if (firstCreate) {
            firstCreate = false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only clears when the destroyed activity is the current one, so destroying an older
        // activity in the back stack keeps a newer current reference.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringDecoder.decode("");
        String tag = StringDecoder.decode("") + activity.getLocalClassName();

        updateCurrentActivity(activity);

        com.xm.ark.standard.ResumeNotifier.onResume(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringDecoder.decode("");
        String tag = StringDecoder.decode("") + activity.getLocalClassName();

        updateCurrentActivity(activity);

        // When B opens over A, B starts (count 2) before A stops (count 1), so no foreground event
        // fires. Only the first visible activity fires one.
        if (++startedCount == 1) {
            DeviceActivateManager.getInstance().scheduleActivateTimer();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }

        if (usageTracker != null) {
            usageTracker.onActivityStarted(activity, startedCount);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Reaching zero means the last visible activity stopped, so the app went to the
        // background.
        if (--startedCount == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }

        // The usage tracker receives the count after the decrement, so it sees 0 for the last
        // stop.
        if (usageTracker != null) {
            usageTracker.onActivityStopped(activity, startedCount);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
