package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the user learns of a crash report.
 */
public enum ReportingInteractionMode {
    /** a notification in the status bar */
    NOTIFICATION
}
