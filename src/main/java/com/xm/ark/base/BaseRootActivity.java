/*
 * Activity base that fixes the order of onCreate: base setup, optional removal of the transition
 * animation, setContentView with the subclass layout, optional EventBus registration, and then
 * initViewAndData. Because of this order, subclasses can find views and receive events inside
 * initViewAndData.
 */
package com.xm.ark.base;

import android.os.Bundle;

import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRootActivity extends BaseActivity {

    protected abstract int getLayoutId();

    protected abstract void initViewAndData();

    /**
     * 是否隐藏页面切换动画
     */
    protected boolean isHidePageAnim() {
        return false;
    }

    @Override
    public void finish() {
        // With a back route, BaseActivity.finish defers closing and calls finish again later, so
        // this override runs twice and the transition override is applied both times.
        super.finish();

        // overridePendingTransition(0, 0) right after finish removes the exit animation when
        // isHidePageAnim returns true.
        if (isHidePageAnim()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isHidePageAnim()) {
            overridePendingTransition(0, 0);
        }

        setContentView(getLayoutId());
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViewAndData();
    }
    /**
     * 是否使用事件总线
     */
    protected boolean isUseEventBus() {
        return false;
    }

    protected void runInUIThread(Runnable runnable) {
        ThreadUtils.runInUIThread(runnable);
    }

    protected void runInUIThreadDelayed(Runnable runnable, int delay) {
        ThreadUtils.runInUIThreadDelayed(runnable, delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with registration only if isUseEventBus returns the same value it
        // did in onCreate.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }
}
