package com.application.functions.sync;

/**
 * Stand-in for the keep-alive (account sync wake-up) library's SelfManager (not served by any registry). It tells
 * what woke the process; nothing here wakes the app (no sync account or keep-alive service), so there is no source.
 */
public final class SelfManager {

    private SelfManager() {
    }

    /** The source that woke the process, or null when the app was started in the ordinary way. */
    public static String getWakeFrom() {
        return null;
    }
}
