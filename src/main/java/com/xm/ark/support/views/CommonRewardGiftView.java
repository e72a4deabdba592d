/*
 * Holds one red square child, centred, and keeps the whole view hidden until openGiftAnimation is
 * called. That call shows the view and plays scale, rotation and fade together on the square for
 * 900 ms. It then hides the view again and calls the listener when the animation ends.
 */
package com.xm.ark.support.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The gift that opens over a reward dialog: a box grows, turns and fades, then the caller goes on.
 */
public class CommonRewardGiftView extends FrameLayout {

    /** Told when the gift has opened. */
    public interface OnGiftOpenedListener {
        void onGiftOpened();
    }

    private final View gift;

    public CommonRewardGiftView(Context context) {
        super(context);
        gift = new View(context);
        gift.setBackgroundColor(Color.parseColor("#E53935"));
        // 96 dp in pixels: on a density of 3.0 the square is 288 px wide.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        addView(gift, new LayoutParams(size, size, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void openGiftAnimation(final OnGiftOpenedListener listener) {
        setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Each animator has an explicit start value, so a second call restarts from scale 0.3,
        // rotation 0 and alpha 1 even after the last run left the square faded.
        set.playTogether(ObjectAnimator.ofFloat(gift, SCALE_X, 0.3f, 1.2f), ObjectAnimator.ofFloat(gift, SCALE_Y, 0.3f, 1.2f),
                ObjectAnimator.ofFloat(gift, ROTATION, 0f, 360f), ObjectAnimator.ofFloat(gift, ALPHA, 1f, 0f));
        set.setDuration(900);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The square ends at alpha 0 but still scaled to 1.2, so hiding the view clears
                // it; a null listener only skips the notice.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onGiftOpened();
                }
            }
        });
        set.start();
    }
}
