package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * Calendar-day rules of the SDK's daily counters.
 */
public final class TimeCompat {
    private TimeCompat() {
    }

    /** Whether two times (ms since the epoch) fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
