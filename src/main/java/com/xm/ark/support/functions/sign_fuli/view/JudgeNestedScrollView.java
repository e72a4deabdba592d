/*
 * NestedScrollView that takes over a touch gesture only when the gesture is mainly vertical, has
 * moved at least the system touch slop, and the view can still scroll in the drag direction;
 * otherwise children keep the events. onInterceptTouchEvent sums absolute x and y movement from
 * each ACTION_DOWN and decides on every move. setNeedScroll can turn interception off, and
 * onMeasure turns it back on whenever the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 可以自主判断是否需要处理滚动事件的NestedScrollView
 *
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private float lastX = 0.0f, lastY = 0.0f;//上次触发的xy坐标
    private float totalDeltaX = 0.0f, totalDeltaY = 0.0f;//滑动的总距离
    /**
     * Touch slop in pixels, scaled for display density and read once in the three-argument
     * constructor.
     */
    private final int touchSlop;

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken" );
        }
    }

    private boolean needScroll = true;//是否需要处理

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    /**
     * Last measured height of the first child; it starts at 0, so the first measure with a nonzero
     * child height sets needScroll to true.
     */
    private int childHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            final int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight != childHeight) {
                childHeight = measuredHeight;
                //当子View高度发生变化时，重新开启滚动处理
                needScroll = true;
            }
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken" );
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction keeps the pointer index bits, so secondary-pointer events match neither case
        // and go to super.
        final int action = ev.getAction();
        switch (action) {
            // Totals restart at each gesture's first touch so movement from an earlier gesture
            // never counts toward the slop.
            case MotionEvent.ACTION_DOWN: {
                lastX = ev.getX();
                lastY = ev.getY();
                totalDeltaX = 0.0f;
                totalDeltaY = 0.0f;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();

                // dy is signed: positive when the finger moves down, which needs room to scroll
                // toward the top (canScrollVertically(-1)); negative needs room toward the bottom.
                final float dy = y - lastY;
                totalDeltaX += Math.abs(x - lastX);

                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Example: with touchSlop 16, moves of (3, 10) then (2, 8) give totals 5 and 18; 5
                // < 18 and 18 >= 16, so with needScroll true and content above, the second move is
                // intercepted.
                final boolean handler = totalDeltaX < totalDeltaY
                        && totalDeltaY >= touchSlop
                        && needScroll
                        && ((canScrollVertically(-1) && dy > 0) || (canScrollVertically(1) && dy < 0));
                if(Math.floorDiv(12, 10) < 0){

                	System.out.println("no, I am going to eat launch");
                }
                // Move events return here and never reach super, so NestedScrollView's own move
                // interception does not run.
                return handler;
            }
        }
        // Down and all other actions still go through super, so NestedScrollView's own handling
        // sees the start of each gesture.
        boolean random = super.onInterceptTouchEvent(ev);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken" );
        }
        return random;
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = configuration.getScaledTouchSlop();
    }
}
