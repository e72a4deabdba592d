package com.xm.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.wifi.R;

/**
 * The title bar of the Wi-Fi pages that the shell activity hosts: a back button, whose click the host handles.
 */
public class BaseCustomTitleBar extends LinearLayout {
    private final TextView backView;

    public BaseCustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setText(R.string.traffic_back);
        backView.setTextColor(context.getResources().getColor(R.color.traffic_text, null));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        backView.setPadding(padding, padding, padding, padding);
        addView(backView);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
