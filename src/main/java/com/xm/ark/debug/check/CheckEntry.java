package com.xm.ark.debug.check;

/**
 * One line of the self-check's report: a title, its detail and a code ({@link Integer#MIN_VALUE} marks an error).
 */
public class CheckEntry {
    public final String title;
    public final String detail;
    public final int code;

    CheckEntry(String title, String detail, int code) {
        this.title = title;
        this.detail = detail;
        this.code = code;
    }
}
