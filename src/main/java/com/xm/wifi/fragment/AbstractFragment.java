/*
 * Base fragment that fixes the order of setup hooks for subclasses. Arguments are injected through
 * ARouter in onCreate. Once the view exists, initView, initData and initListener run in that
 * order, and lazyLoad runs on the first onResume only. Each lifecycle override calls super and
 * then forwards the event to an analytics tracking helper. The fragment registers itself as the
 * callback of an activity-result launcher, whose handler does nothing unless a subclass overrides
 * it.
 */
package com.xm.wifi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public abstract class AbstractFragment extends Fragment implements ActivityResultCallback<ActivityResult> {
    @Autowired(name = "TAB_NAME")
    protected String tabName = "";
    /**
     * Set after the first onResume so that lazyLoad runs once per instance. It is never reset on
     * pause or on view recreation, so a rebuilt view does not trigger a second lazyLoad.
     */
    protected volatile boolean hasResumed = false;
    public static final String TAB_KEY = StringDecoder.decode("");
    private final String className = getClass().getName();
    /**
     * Registered in a field initializer so it happens during construction, which the Activity
     * Result API requires before the fragment is created. Results are delivered to
     * onActivityResult below.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is skipped without arguments, since the injector reads getArguments()
        // directly.
        if (getArguments() != null) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (!hasResumed) {
            // The flag is set only after lazyLoad returns, so if lazyLoad throws, the next resume
            // tries again.
            lazyLoad();
            hasResumed = true;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These three hooks run in this fixed order after the view exists, so each subclass step
        // can rely on state left by the earlier ones.
        initView();
        initData();
        initListener();

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 初始化控件
      */
    protected abstract void initView();
    /**
     * 初始化数据
     */
    protected abstract void initData();
    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 懒加载
     */
    public abstract void lazyLoad();

    /**
     * 监听返回事件是否需要拦截
     *
     * @return true进行拦截，false不进行拦截
     */
    public boolean onBackPressed() {
        // By default back handling proceeds; subclasses return true to consume the event.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Receives results from activityResultLauncher; the default ignores them.
     */
    @Override
    public void onActivityResult(ActivityResult result) {

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
