package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The reading-task bar of a web container: reading the page (time, scrolling, taps, opening another page) fills it,
 * in milliseconds of reading; a full bar is a finished task.
 */
public class WebTaskView extends ProgressBar {

    /** The reading time that finishes the task. */
    private static final int TASK_MILLIS = 30_000;

    /** What opening another page of the site counts for. */
    private static final int PAGE_MILLIS = 1_000;

    private boolean released;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(TASK_MILLIS);
    }

    public void addProgress(long millis) {
        if (!released && millis > 0) {
            setProgress((int) Math.min(TASK_MILLIS, getProgress() + millis));
        }
    }

    public void onPageChanged() {
        addProgress(PAGE_MILLIS);
    }

    public void release() {
        released = true;
    }
}
