package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * Dates for the daily counters, and the server's clock as the last sign-in reported it.
 */
public final class TimeCompat {
    /** The server's clock less this device's, from the last {@link #updateCurrentTime(long)}. */
    private static volatile long serverOffset;

    private TimeCompat() {
    }

    /** Whether the two times (ms since the epoch) fall on the same calendar day here. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(time1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(time2);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Takes the server's current time (ms since the epoch). */
    public static void updateCurrentTime(long serverTime) {
        serverOffset = serverTime - System.currentTimeMillis();
    }
}
