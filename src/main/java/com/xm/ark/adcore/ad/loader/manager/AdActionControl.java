package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xm.ark.adcore.core.AdCoreFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches what a full-screen ad does while it shows: between {@link #startMonitor} and {@link #stopMonitor}, whether
 * a screen whose class name holds one of the given keys (the network's ad screen) came up; whether the screen in
 * front is that ad screen (a click on the ad itself); and whether a network shows the same resource twice running.
 */
public class AdActionControl implements Application.ActivityLifecycleCallbacks {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitorKeys = new ConcurrentHashMap<>();
    private final Map<String, Boolean> monitorSeen = new ConcurrentHashMap<>();
    private final Map<String, String> lastResourceIds = new ConcurrentHashMap<>();
    private volatile String adScreen;
    private volatile String frontScreen;
    private boolean registered;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String tag, ArrayList<String> keys) {
        if (!registered && AdCoreFacade.getApplication() != null) {
            AdCoreFacade.getApplication().registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        monitorKeys.put(tag, keys != null ? new ArrayList<>(keys) : new ArrayList<>());
        monitorSeen.put(tag, false);
    }

    /** Ends the watch of {@code tag}; true when the ad's screen came up during it. */
    public boolean stopMonitor(String tag) {
        monitorKeys.remove(tag);
        Boolean seen = monitorSeen.remove(tag);
        return seen != null && seen;
    }

    /** Whether the screen in front is the ad screen that the last watch saw. */
    public Boolean isClickSame() {
        String ad = adScreen;
        return ad != null && ad.equals(frontScreen);
    }

    /** Keeps {@code resourceId} as the last shown of {@code key}; true when it is the one shown before. */
    public boolean saveResuourceId(String key, String resourceId) {
        if (key == null || resourceId == null) {
            return false;
        }
        String previous = lastResourceIds.put(key, resourceId);
        return resourceId.equals(previous);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        frontScreen = name;
        for (Map.Entry<String, List<String>> entry : monitorKeys.entrySet()) {
            for (String key : entry.getValue()) {
                if (key != null && name.contains(key)) {
                    monitorSeen.put(entry.getKey(), true);
                    adScreen = name;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
