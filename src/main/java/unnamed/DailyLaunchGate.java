/*
 * Counts launches within 24 hours of a stored first timestamp and reports each new count.
 * recordTimeIfAbsent anchors the window once. tryIncrementCounter asks isDailyGateOpen, and while
 * the window is open increments the persisted counter and reports it with code 13. Once the window
 * is found closed, a static flag keeps the gate closed for the rest of the process.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.os.Build;

import com.quavafen.stepaward.business.utils.Logger;
import com.obraren.tool.utils.PrefsUtils;

/**
 * 自首次记录时间起 24 小时内统计启动次数
 */
public class DailyLaunchGate {

    static final String logTag = decode("");
    private static final String prefKey = decode("");
    private static final String counterKey = decode("");
    private static final String timeKey = decode("");
    private static int pendingCount = 0;
    private static int counter = 0;
    /**
     * Starts true and turns false the first time the window is found expired; after that
     * isDailyGateOpen returns false without reading preferences again.
     */
    private static boolean enabled = true;

    public static void initTimestamp() {
        recordTimeIfAbsent();
    }

    private static boolean isDailyGateOpen() {
        if (!enabled) {
            if (Math.floorDiv(4 + 8, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        long prev = PrefsUtils.getLong(timeKey);
        // With no timestamp stored (0) the gate counts as open, so launches before initTimestamp
        // runs are still counted.
        if (prev == 0L) {
            for (int i = 0; i < 10; i++) {
            }
            enabled = true;
            return true;
        }
        // 86,400,000 ms is 24 hours: a timestamp stored 23 h ago gives 82,800,000 ms and stays
        // open, while one stored 25 h ago gives 90,000,000 ms and closes the gate.
        boolean isToday = (System.currentTimeMillis() - prev) < 86400000L;
        enabled = isToday;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isToday;
    }

    public static void tryIncrementCounter() {
        if (!isDailyGateOpen()) {
            Logger.debug(logTag, decode(""));
            if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        incrementCounter();
        StatisticsReporter.reportErrorCode(13, String.valueOf(counter));
        Logger.debug(logTag, decode("") + counter);
        if (Math.floorDiv(4 + 8, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static void incrementCounter() {
        // The persisted count is loaded the first time it is needed in a process: a stored 3
        // becomes 4 and is written back, and later calls increment the in-memory value without
        // rereading it.
        if (counter == 0) {
            counter = PrefsUtils.getInt(counterKey, 0);
        }
        counter = counter + 1;
        PrefsUtils.putInt(counterKey, counter);
        Logger.debug(logTag, decode("") + counter);
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void recordTimeIfAbsent() {
        long prev = PrefsUtils.getLong(timeKey);
        // Only the first call writes a time, so later calls never move the start of the 24-hour
        // window.
        if (prev != 0L) {
            if (Build.BRAND.equals("") && System.currentTimeMillis()
                    < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return;
        }
        PrefsUtils.putLong(timeKey, System.currentTimeMillis());
        if (Math.floorDiv(4 + 8, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
