/*
 * Lazily created singleton that returns the time in milliseconds. It uses the wall clock until
 * timeSynced is true, and after that a stored offset plus elapsed time since boot.
 */
package com.quavafen.stepaward.base.utils;

import android.os.SystemClock;

public class SyncedClock {

    private boolean timeSynced;

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static SyncedClock instance;

    private long timeOffset;

    private SyncedClock() {
    }

    public static SyncedClock getInstance() {
        if (null == instance) {
            synchronized (SyncedClock.class) {
                if (null == instance) {
                    instance = new SyncedClock();
                }
            }
        }
        return instance;
    }

    public synchronized long getCurrentTime() {
        return !timeSynced ? System.currentTimeMillis() : (timeOffset + SystemClock.elapsedRealtime());
    }

}
