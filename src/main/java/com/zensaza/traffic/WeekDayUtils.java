package com.zensaza.traffic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Day boundaries of a week. */
public class WeekDayUtils {

    /**
     * The start (00:00) of each day of the week that holds {@code date} (read with {@code pattern}), Sunday first, and
     * the start of the next week after them: eight timestamps, day i running from entry i to entry i + 1.
     */
    public static List<Long> getWeekTimestamps(String date, String pattern) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat(pattern).parse(date));
        } catch (ParseException | IllegalArgumentException e) {
            day.setTimeInMillis(System.currentTimeMillis());
        }
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        List<Long> result = new ArrayList<>();
        for (int i = 0; i <= 7; i++) {
            result.add(day.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }
}
