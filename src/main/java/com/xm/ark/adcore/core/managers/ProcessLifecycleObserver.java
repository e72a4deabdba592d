/*
 * Relays foreground and background changes of the whole app process to registered
 * ForegroundListener objects. init() attaches a single observer to ProcessLifecycleOwner: ON_START
 * reports true and ON_STOP reports false. Each event passes through dispatchState to every
 * listener in registration order. getInstance() returns the one shared instance, and listeners can
 * be added before or after init().
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForegroundListener;
import unnamed.LifecycleListenerRegistry;

/**
 * 监听进程的前后台状态
 */
public class ProcessLifecycleObserver implements LifecycleListenerRegistry {
    /**
     * It must be volatile for the double-checked locking in getInstance(), so that no thread sees
     * a partially constructed instance.
     */
    private static volatile ProcessLifecycleObserver instance = null;

    /**
     * This guard stops repeated init() calls from adding a second lifecycle observer, which would
     * deliver every event twice.
     */
    private static boolean registered = false;
    private final List<ForegroundListener> listeners = new ArrayList<>();

    private ProcessLifecycleObserver() {
    }

    public static LifecycleListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver();
                }
            }
        }
        return instance;
    }

    public static void init() {
        if (!registered) {
            registered = true;
            ((ProcessLifecycleObserver) getInstance()).observeAppLifecycle();
        }
    }

    private void observeAppLifecycle() {
        // ProcessLifecycleOwner dispatches ON_START when the first activity starts and ON_STOP,
        // with a short delay, after the last one stops. Events arrive on the main thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new androidx.lifecycle.LifecycleObserver() {
            @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                dispatchState(false);
            }

            @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
            public void onAppForeground() {
                dispatchState(true);
            }
        });
    }

    private void notifyListeners(boolean isFront) {
        for (ForegroundListener listener : listeners) {
            listener.onForegroundChanged(isFront);
        }
    }

    private void dispatchState(boolean isFront) {
        notifyListeners(isFront);
    }

    @Override
    public void addListener(ForegroundListener listener) {
        // Duplicates are allowed: a listener added twice is notified twice, and each
        // removeListener call removes one occurrence.
        listeners.add(listener);
    }

    @Override
    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }
}
