package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

/**
 * Crash 内部日志工具
 */
public final class CrashLogger {

    public static final String LOG_TAG = StringDecoder.decode("");

    private static LogLevelGate logLevelGate = new LogLevelGate();


    /**
     * Return the stack trace of an exception
     *
     * @param tr exception
     * @return stack trace
     */
    public static final String stackTraceOf(Throwable tr) {
        String stackTrace = Log.getStackTraceString(tr);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stackTrace;
    }

    /**
     * Build an error message when the error level is enabled
     *
     * @param contentString message content
     * @param tag           log tag
     * @param obj           caller object, may be null
     */
    public static final void logError(String contentString, String tag, Object obj) {
        if (logLevelGate.isLoggable(Log.ERROR))
            buildLogMessage(contentString, obj);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Build a message for a {@link Throwable} when the error level is enabled
     *
     * @param contentString message content
     * @param tag           log tag
     * @param obj           throwable
     */
    public static final void logThrowable(String contentString, String tag, Throwable obj) {
        if (logLevelGate.isLoggable(Log.ERROR))
            buildLogMessage(contentString, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Build an information message when the info level is enabled
     *
     * @param contentString message content
     * @param tag           log tag
     * @param obj           caller object, may be null
     */
    public static final void logInfo(String contentString, String tag, Object obj) {
        if (logLevelGate.isLoggable(Log.INFO))
            buildLogMessage(contentString, obj);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Build log message from the caller's class and method name
     *
     * @param contentString message to decorate
     * @param obj           caller object, may be null
     * @return decorated message
     */
    private static final String buildLogMessage(String contentString, Object obj) {
        String logUTF8 = StringDecoder.decode("");
        try {
            if (obj != null) {
                logUTF8 += obj.getClass().getName();
                logUTF8 += StringDecoder.decode("");
                StackTraceElement stackTraceElement = new Exception().getStackTrace()[2];
                logUTF8 += stackTraceElement.getMethodName();
                logUTF8 += StringDecoder.decode("");
            }
            logUTF8 += contentString;
        } catch (Exception e) {
            // ignored
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return logUTF8;
    }

    /**
     * Build a debugging message when the debug level is enabled
     *
     * @param contentString message content
     * @param tag           log tag
     */
    public static final void logDebug(String contentString, String tag) {
        if (logLevelGate.isLoggable(Log.DEBUG))
            buildLogMessage(contentString, null);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
