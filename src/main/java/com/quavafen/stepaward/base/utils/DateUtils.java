/*
 * Formats timestamps, checks the current time against a string range and counts whole days between
 * dates, building a new SimpleDateFormat on each call.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getCurrentTimestamp() {
        String formatted = formatTimestamp(System.currentTimeMillis(), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return formatted;
    }

    public static boolean isTimeInRange(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String currentTime = sdf.format(new Date());
        // Plain string comparison, inclusive at both ends, so it orders times only when both
        // bounds use the same fixed-width fields as the decoded pattern, as "0930" sorts before
        // "1000". A start that sorts after the end never matches.
        boolean inRange = currentTime.compareTo(startTime) >= 0 && currentTime.compareTo(endTime) <= 0;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return inRange;
    }

    public static int getDaysBetween(Date startDate, Date endDate) {
        // Counts whole 86,400,000 ms days, truncated toward zero: 36 hours gives 1, and minus 36
        // hours gives -1.
        int days = (int) ((endDate.getTime() - startDate.getTime()) / (60 * 60 * 1000 * 24));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return days;
    }

    public static String formatTimestamp(long timestamp, String dateTimeFormat) {
        // 秒级时间戳转为毫秒
        long time = String.valueOf(timestamp).length() < 13 ? timestamp * 1000 : timestamp;
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
        String formatted = sdf.format(new Date(time));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return formatted;
    }
}
