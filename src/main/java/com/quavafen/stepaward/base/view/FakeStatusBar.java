/*
 * A plain View that, after construction, posts a task that stretches it to the parent's full width
 * and sets its height to the status bar height from StatusBarUtils.
 */
package com.quavafen.stepaward.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obraren.tool.utils.StatusBarUtils;

/**
 * 伪状态栏，布局后宽度铺满，高度设为系统状态栏高度
 */
public class FakeStatusBar extends View {
    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Deferred with post because a view usually has no layout params until it is added to a
        // parent, so reading them in the constructor would give null.
        post(new Runnable() {
            @Override
            public void run() {
                applyStatusBarHeight();
            }
        });
    }

    private void applyStatusBarHeight() {
        // Precondition: the view must be attached to a parent with layout params by the time the
        // posted task runs.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = StatusBarUtils.getStatusBarHeight(getContext().getResources());
        setLayoutParams(params);
        for (int i = 0; i < 10; i++);
    }
}
