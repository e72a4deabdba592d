/*
 * Builds a row of equal-width text tabs from the LABELS string resources and keeps one of them
 * highlighted. A click calls select, which repaints the tabs and notifies the listener. The first
 * tab starts selected, with no callback.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.traffic.R;

/** The three operator tabs of the 5G coverage maps; tells its listener the index of the tab that is picked. */
public class OperatorTablayout extends LinearLayout {
    private static final int[] LABELS = {R.string.traffic_operator_1, R.string.traffic_operator_2, R.string.traffic_operator_3};
    private OnTabChangeListener listener;
    private int selected;

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }

    public OperatorTablayout(Context context) {
        this(context, null);
    }

    public OperatorTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(LABELS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the row into equal parts; the padding set above is in
            // pixels.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        paint();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Clicking the tab that is already selected does nothing, so the listener only hears real
        // changes.
        if (index == selected) {
            return;
        }
        selected = index;
        paint();
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }

    private void paint() {
        // paint assumes every child is one of the TextViews added in the constructor, in label
        // order.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == selected ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(i == selected ? 0xFF7291F3 : 0xFFEDEDED);
        }
    }
}
