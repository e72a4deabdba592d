/*
 * Both setText overloads stop any running roll, then parse the current and new text as trimmed
 * whole numbers. A ValueAnimator steps the value over 800 ms only when animation is asked and both
 * texts parse and differ. Each frame is written rounded through the superclass setter, and the
 * exact new text is written at the end.
 */
package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose number rolls from the value it showed to the new one; other texts are set at once.
 */
public class TickerView extends TextView {

    private static final long DURATION_MS = 800;

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(final String text, boolean animate) {
        // Cancelling runs the end listener, which writes the previous target text, so the next
        // roll starts from that target rather than the frame on screen.
        if (animator != null) {
            animator.cancel();
        }
        // Text that is not a plain long, such as "1,200" or "3.5", makes parse return null, so the
        // text is set at once.
        Long from = parse(getText().toString());
        Long to = parse(text);
        if (!animate || from == null || to == null || from.equals(to)) {
            super.setText(text);
            return;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> super.setText(String.valueOf(Math.round((Float) a.getAnimatedValue()))));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                TickerView.super.setText(text);
            }
        });
        animator.start();
    }

    private static Long parse(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
