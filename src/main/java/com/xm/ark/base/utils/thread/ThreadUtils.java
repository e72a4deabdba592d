package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on one shared background thread.
 */
public final class ThreadUtils {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService GLOBAL_WORKER = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, false);
    }

    /** @param atFront when true and already on the main thread, runs at once instead of posting */
    public static void runInUIThread(Runnable runnable, boolean atFront) {
        if (atFront && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Takes a runnable that waits to run on the main thread off the queue. */
    public static void removeFromUiThread(Runnable runnable) {
        UI_HANDLER.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        GLOBAL_WORKER.execute(runnable);
    }

    /** Runs the runnable on the global worker thread after the delay. */
    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(() -> runInGlobalWorkThread(runnable), delayMillis);
    }
}
