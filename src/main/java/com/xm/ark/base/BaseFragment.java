/*
 * Fragment base that builds its layout lazily. onCreateView returns an empty FrameLayout that is
 * kept when the view is recreated. The subclass layout is inflated into it, followed by initView
 * and initData, once both the view and the activity exist. This happens either in
 * onActivityCreated when the hint is already visible, or in the next setUserVisibleHint call.
 * mIsInitData limits this to once per instance. Lifecycle events are also forwarded to Sensors
 * Data tracking.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.DialogUtils;

/**
 * 基础{@link Fragment}
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 创建视图标识
     */
    protected boolean mIsCreateView;

    /**
     * {onActivityCreated}调用过标识
     */
    protected boolean mIsActivityCreated;

    /**
     * {initView}调用过标识
     */
    protected boolean mIsInitData;

    /**
     * 主布局view
     */
    protected ViewGroup mRootView;

    /**
     * loading圈
     */
    protected Dialog loadingDialog;

    /**
     * 是否已经销毁
     */
    private boolean mIsDestroy;

    /**
     * Set by setName and returned by getTabName; null until set.
     */
    private String mName;

    /**
     * 页面来源位置，一级埋点
     */
    private String mEnterFrom;



    /**
     * 获取布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化data
     */
    protected abstract void initData();

    /**
     * fragment的name
     */
    public String getTabName() {
        return mName;
    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    /**
     * 上传页面展示埋点，页面名称为空时不上传
     */
    protected void statisticsPageShow() {
        // Uploads only when a subclass returns a non-empty page name. A non-empty entry source is
        // set as the pending source before the upload.
        if (!TextUtils.isEmpty(getStatisticsPageName())) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatisticsManager.setPendingSource(mEnterFrom);
            }
            StatisticsManager.getInstance(getContext()).uploadEvent(getStatisticsPageName());
        }
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    public BaseFragment setEnterFrom(String enterFrom) {
        this.mEnterFrom = enterFrom;
        return this;
    }

    /**
     * 需要上传页面统计的集成此方法，返回需要埋点的页面名称
     */
    protected String getStatisticsPageName() {
        return null;
    }


    /**
     * 可见状态变化时懒加载布局和数据
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path runs whatever value isVisibleToUser has, once the view and activity exist and
        // loading has not happened yet; it does not upload page statistics.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            //懒加载，保证view已经创建且未初始化过
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    /**
     * Looks up views in the root only, and returns null before onCreateView has run.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    public void showLoadingDialog() {
        if (mIsDestroy) {
            return;
        }
        // Created on first use with the host activity; once mIsDestroy is set, showing is skipped.
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 创建根布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mRootView keeps the inflated layout when the fragment's view is recreated.
        // Without an inflater, the service's application context is used.
        if (mRootView == null) {
            Context context = inflater != null ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            //create root view
            mRootView = new FrameLayout(context);
        }
        // Only marks the view as created; the layout itself is inflated later by delayInflater.
        mIsCreateView = true;
        return mRootView;
    }

    /**
     * 1.清空布局
     * 2.填充布局
     */
    private void delayInflater() {
        // Clearing first keeps a second copy of the layout from stacking up. Inflating with
        // attachToRoot true puts the layout's views directly under the FrameLayout.
        if (mRootView != null) {
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    /**
     * Activity创建完成
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;

        // getUserVisibleHint is true by default, so a fragment never given
        // setUserVisibleHint(false) loads here; this path also uploads the page-show statistic.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            //更新显示埋点统计
            statisticsPageShow();
        }
    }

    @Override
    public void onDestroy() {
        // Set before super so isDestroy and showLoadingDialog already see it during the
        // framework's teardown.
        mIsDestroy = true;
        super.onDestroy();
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * 自定义返回事件监听
     *
     */
    public boolean onBackPressed() {
        // Default is false; subclasses override it to return true when they handle the back press
        // themselves.
        return false;
    }

    
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
        FragmentTrackHelper.trackFragmentResume(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
