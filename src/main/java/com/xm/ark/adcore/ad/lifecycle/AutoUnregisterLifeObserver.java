package com.xm.ark.adcore.ad.lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * Follows one activity's lifecycle through {@link LifecycleBinder}; after {@link #onDestroy2()} it is unregistered.
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleObserver {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy2() {
    }
}
