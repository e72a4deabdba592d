/*
 * Holds the lowest Android log priority that crash logs may use. The constructor sets it once from
 * a decoded setting, and isLoggable compares each request against it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

/**
 * 日志输出类型，控制日志输出开关
 */

class LogLevelGate {

    private final int defaultLevel = 100;//配置默认的日志输出等级
    /**
     * Starts at 100, which is above every android.util.Log priority from VERBOSE (2) to ASSERT
     * (7), so isLoggable rejects all of them unless readLevelConfig lowers it.
     */
    private int level = 100;//配置当前设备的日志输出等级
    private final boolean logEnabled = false;
    private final boolean consoleOutput = true;

    LogLevelGate() {
        this.readLevelConfig();
    }

    private synchronized void readLevelConfig() {
        String usingLevel = StringDecoder.decode("");

        // If the decoded value matches none of the names below, level keeps its starting value of
        // 100.
        if (usingLevel != null) {
            if (usingLevel.equals(StringDecoder.decode(""))) {
                this.level = Log.ASSERT;
            } else if (usingLevel.equals(StringDecoder.decode(""))) {
                this.level = Log.ERROR;
            } else if (usingLevel.equals(StringDecoder.decode(""))) {
                this.level = Log.WARN;
            } else if (usingLevel.equals(StringDecoder.decode(""))) {
                this.level = Log.INFO;
            } else if (usingLevel.equals(StringDecoder.decode(""))) {
                this.level = Log.DEBUG;
            } else if (usingLevel.equals(StringDecoder.decode(""))) {
                this.level = Log.VERBOSE;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    final boolean isLoggable(int levelArg) {
        // Equal or higher priorities pass: with level at Log.WARN (5), ERROR (6) passes and INFO
        // (4) fails.
        boolean loggable = levelArg >= this.level;
        for (int i = 0; i < 10; i++) {
        }
        return loggable;
    }
}
