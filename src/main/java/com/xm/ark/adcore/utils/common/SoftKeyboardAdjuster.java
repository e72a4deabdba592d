/*
 * Resizes the first child of an activity's content FrameLayout so it sits above the soft keyboard.
 * The constructor registers a global-layout listener on that child. On each layout pass the
 * visible window height is measured, and only when it has changed is the child's layout height
 * shrunk or restored and a new layout requested. detach() removes the listener, after which the
 * child is no longer adjusted.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 软键盘弹出或收起时调整内容区域的高度
 */
public class SoftKeyboardAdjuster {

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View contentChild;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height counts as a change and
     * sets the height.
     */
    private int lastVisibleHeight;
    private final FrameLayout contentFrame;

    public SoftKeyboardAdjuster(Activity activity) {
        // The content view must already be set, since the constructor reads child 0 and casts its
        // params to FrameLayout.LayoutParams.
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);

        contentChild = contentFrame.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
                for (int i = 0; i < 10; i++) {

                }
            }
        };

        contentChild.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect frame = new Rect();
        contentChild.getWindowVisibleDisplayFrame(frame);
        int height = frame.bottom - frame.top;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return height;
    }

    private void adjustLayout() {
        int newVisibleHeight = getVisibleHeight();
        if (newVisibleHeight != lastVisibleHeight) {
            int containerHeight = contentFrame.getMeasuredHeight();
            // The keyboard counts as shown when the hidden part exceeds a quarter of the
            // container. For example, a 2000 px container with 1100 px visible gives differ 900,
            // which is more than 500. The height then becomes 1100, plus the status bar height on
            // KitKat and later.
            int differ = containerHeight - newVisibleHeight;

            //键盘弹出
            if (differ > containerHeight / 4) {
                // 上部图片校正：沉浸式状态栏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = containerHeight - differ
                            + StatusBarUtil.getStatusBarHeight(contentFrame.getResources());
                } else {
                    contentParams.height = containerHeight - differ;
                }


            } else {
                // Keyboard is lowered, resize back to original state
                contentParams.height = containerHeight;
            }
            contentChild.requestLayout();
            lastVisibleHeight = newVisibleHeight;
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public void detach() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
