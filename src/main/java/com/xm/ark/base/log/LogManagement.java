/*
 * Holds one process-wide set of enabled log tags, guarded by the instance lock, that initEnableLog
 * fills and isDisEnable reads.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which log channels print: all of them until {@link #initEnableLog} names the enabled ones.
 */
public final class LogManagement {
    private static final LogManagement INSTANCE = new LogManagement();
    private Set<String> enabledTags;

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public synchronized void initEnableLog(LogConfigE[] configs) {
        // A null array goes back to printing every channel; an empty one builds an empty set, so
        // every tag is disabled.
        if (configs == null) {
            enabledTags = null;
            return;
        }
        enabledTags = new HashSet<>();
        for (LogConfigE config : configs) {
            enabledTags.add(config.getValue());
        }
    }

    public synchronized boolean isDisEnable(String tag) {
        return enabledTags != null && !enabledTags.contains(tag);
    }
}
