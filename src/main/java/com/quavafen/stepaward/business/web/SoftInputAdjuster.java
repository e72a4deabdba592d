/*
 * Resizes an Activity's content view so a WebView's input field is not covered by the soft
 * keyboard. attach builds an instance that registers a global layout listener on the first child
 * of android.R.id.content. On each layout pass adjustLayout compares the visible window height
 * with the last one seen. When it changed, adjustLayout sets the child's height to either that
 * visible height or the full screen height. The observer holds the listener and so keeps the
 * instance alive, which is why attach can drop the reference.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavafen.stepaward.base.utils.DeviceHelper;

import java.lang.ref.WeakReference;

/**
 * 调整WebView软键盘输出框遮挡的布局。
 * 主要调整处理WebView中键盘弹出后，输入框被键盘遮盖的问题。
 */
public class SoftInputAdjuster {
    // Activity的布局容器
    private View contentView;
    // 前一次布局的高度
    private int previousHeight;
    /**
     * Edited in place and applied by requestLayout; the cast holds because the child's parent is
     * the FrameLayout content container.
     */
    private FrameLayout.LayoutParams contentParams;
    // 被调整布局的Activity
    private Activity activity;
    // Activity是否全屏，影响布局高度的计算
    private boolean translucent;


    public static void attach(Activity activity, boolean translucent) {
        new SoftInputAdjuster(activity, translucent);
    }

    /**
     * @param translucent 是否全屏
     */
    private SoftInputAdjuster(Activity activity, boolean translucent) {
        this.translucent = translucent;
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        this.activity = weakActivity.get();
        // The cast and getChildAt assume the content view is already set; with no child, the
        // constructor returns without registering a listener.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // 获取Activity的布局容器
        contentView = content.getChildAt(0);
        if (contentView == null) {
            return;
        }
        // 添加布局变化监听，处理布局大小调整
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        });
        // Activity的布局参数，通过该参数调整布局
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // 获取Activity的可视区域高度
    private int getVisibleHeight() {
        if (contentView == null) {
            return 0;
        }
        Rect r = new Rect();
        // The visible frame excludes the area covered by the keyboard and the system bars.
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    // 修改布局大小
    private void adjustLayout() {
        if (contentView != null && contentParams != null && activity != null) {
            int visibleHeight = getVisibleHeight();
            // Skips work when the height is unchanged, which also stops requestLayout from
            // retriggering this listener endlessly.
            if (visibleHeight != previousHeight) {
                // 获取屏幕的高度
                Rect frame = new Rect();
                contentView.getRootView().getWindowVisibleDisplayFrame(frame);
                int screenHeight = frame.bottom - frame.top;
                // 非全屏时加上状态栏高度
                if (!translucent) {
                    screenHeight += DeviceHelper.getStatusBarHeight(activity);
                }
                int mDiff = screenHeight - visibleHeight;
                // A drop of more than a quarter of the screen counts as the keyboard being open.
                // For a screen of 2000, visible 1200 gives a diff of 800 > 500, so the height
                // becomes 1200; visible 1900 gives a diff of 100, so the height stays 2000.
                if (mDiff > screenHeight / 4) {
                    // 键盘弹出时将布局高度设为可见高度
                    contentParams.height = screenHeight - mDiff;
                } else {
                    // 键盘收起时恢复原样
                    contentParams.height = screenHeight;
                }
                contentView.requestLayout();
                this.previousHeight = visibleHeight;
            }
        }
    }

}
