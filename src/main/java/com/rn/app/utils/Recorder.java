package com.rn.app.utils;

/**
 * Records the steps of the launch flow as duration events.
 */
public class Recorder {
    public static void record(String pageName, String actionName) {
        StatisticsReporter.trackDuration(pageName, actionName);
    }

    public static void recordFlag(String buttonName, boolean flag) {
        StatisticsReporter.trackEventWithResult(buttonName, flag);
    }
}
