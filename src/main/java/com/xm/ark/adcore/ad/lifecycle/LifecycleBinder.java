/*
 * Ties observers to a single activity by registering an ActivityLifecycleCallbacks on its
 * Application. Each callback filters events down to that one activity and forwards them to the
 * observers that are AutoUnregisterLifeObservers. When that activity is destroyed, every observer
 * is told and then removed. Removing the last observer unregisters the callbacks, so the
 * observable stops receiving events.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binds observers to one activity's lifecycle (through the application's activity callbacks, so any activity will
 * do). Once the activity is destroyed its observers are told and dropped.
 */
public final class LifecycleBinder {

    private LifecycleBinder() {
    }

    /**
     * Each call creates a new observable, so binding twice to the same activity registers two
     * separate callbacks.
     */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        LifecycleObservable observable = new LifecycleObservable(activity);
        observable.addObserver(observer);
        return observable;
    }

    public static final class LifecycleObservable implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        /**
         * A copy-on-write list, so the loops iterate a snapshot; onActivityDestroyed can therefore
         * call removeObserver while iterating without a ConcurrentModificationException.
         */
        private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
        /**
         * Guards against registering or unregistering the callbacks twice with the Application.
         */
        private boolean registered;

        LifecycleObservable(Activity activity) {
            this.activity = activity;
        }

        public synchronized void addObserver(LifecycleObserver observer) {
            // Null observers and observers already present are ignored, so one observer is never
            // called twice per event.
            if (observer == null || observers.contains(observer)) {
                return;
            }
            observers.add(observer);
            // The callbacks are registered only when the first observer arrives, not at
            // construction.
            if (!registered) {
                activity.getApplication().registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }

        public synchronized void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
            // The callbacks are unregistered once the last observer leaves; adding an observer
            // afterwards registers them again.
            if (observers.isEmpty() && registered) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                registered = false;
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            // Observers that are only plain LifecycleObservers are held but receive no calls; only
            // AutoUnregisterLifeObserver instances are notified.
            for (AutoUnregisterLifeObserver observer : observersOf(a)) {
                observer.onCreate();
            }
        }

        @Override
        public void onActivityStarted(Activity a) {
            for (AutoUnregisterLifeObserver observer : observersOf(a)) {
                observer.onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            for (AutoUnregisterLifeObserver observer : observersOf(a)) {
                observer.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            for (AutoUnregisterLifeObserver observer : observersOf(a)) {
                observer.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
            for (AutoUnregisterLifeObserver observer : observersOf(a)) {
                observer.onStop();
            }
        }

        /**
         * Saved-state events are not forwarded.
         */
        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Destroy events from other activities are ignored, because the Application reports
            // every activity.
            if (a != activity) {
                return;
            }
            // Observers are told about the destroy before removal, so they can still release
            // resources.
            for (AutoUnregisterLifeObserver observer : observersOf(a)) {
                observer.onDestroy2();
            }
            // Removing every observer leaves the list empty, so the last removal unregisters the
            // callbacks and this observable gets no further events.
            for (LifecycleObserver observer : observers) {
                removeObserver(observer);
            }
        }

        private List<AutoUnregisterLifeObserver> observersOf(Activity a) {
            List<AutoUnregisterLifeObserver> list = new CopyOnWriteArrayList<>();
            // For any other activity the list stays empty, so the loops above do nothing.
            if (a == activity) {
                for (LifecycleObserver observer : observers) {
                    if (observer instanceof AutoUnregisterLifeObserver) {
                        list.add((AutoUnregisterLifeObserver) observer);
                    }
                }
            }
            return list;
        }
    }
}
