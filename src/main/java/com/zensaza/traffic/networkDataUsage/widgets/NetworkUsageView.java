package com.zensaza.traffic.networkDataUsage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The traffic float ball: shows the share of the data plan that is used, in percent. */
public class NetworkUsageView extends TextView {

    public NetworkUsageView(Context context) {
        this(context, null);
    }

    public NetworkUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(int percent) {
        setText(percent + "%");
    }
}
