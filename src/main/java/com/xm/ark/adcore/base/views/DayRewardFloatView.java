package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * The floating view of an H5 ad module's day reward: the coins earned today and the progress of the day's awards.
 * Shown automatically it hides once the day's awards are all taken; else it stays.
 */
public class DayRewardFloatView extends LinearLayout {
    private boolean auto;
    private TextView todayView;
    private DayRewardProgressBar progressBar;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        todayView = new TextView(context);
        progressBar = new DayRewardProgressBar(context);
        addView(todayView);
        addView(progressBar);
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        todayView.setText(String.valueOf(bean.getTodayAward()));
        int done = bean.getTotalAwardCount() - bean.getUsableAwardCount();
        progressBar.updateProgress(bean.getTotalAwardCount(), done);
        setVisibility(auto && bean.getUsableAwardCount() <= 0 ? GONE : VISIBLE);
    }
}
