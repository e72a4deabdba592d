/*
 * One process-wide cached pool that starts a thread when none is idle and reuses idle ones, so
 * jobs start at once instead of waiting in a queue.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared cached thread pool for short background jobs.
 */
public final class CommonCachedExecutors {
    private static final CommonCachedExecutors INSTANCE = new CommonCachedExecutors();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CommonCachedExecutors() {
    }

    public static CommonCachedExecutors getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Static shortcut to the single instance.
     */
    public static void runInThread(Runnable runnable) {
        INSTANCE.execute(runnable);
    }
}
