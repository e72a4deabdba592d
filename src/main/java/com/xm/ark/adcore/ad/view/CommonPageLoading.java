package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner that a web container shows while its page loads.
 */
public class CommonPageLoading extends ProgressBar {

    public CommonPageLoading(Context context) {
        super(context);
    }

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
