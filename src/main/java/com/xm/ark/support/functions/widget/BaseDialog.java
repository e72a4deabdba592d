/*
 * Base DialogFragment for frameless dialogs. onCreate sets the no-frame style and enables cancel
 * on outside touch. onViewCreated sends clicks on the root view to a handler that may dismiss, and
 * the lifecycle overrides pass pause, resume and visibility changes to analytics tracking.
 * Subclass layouts must contain a ViewGroup with the id fl_dialog_root.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

/**
 * 描述：Dialog基类
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set to true in onCreate, so a subclass must call setCancelOnTouchOutside after
     * super.onCreate, or its value is overwritten.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;//触摸外部是否取消Dialog
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null when the layout lacks this id, and the next line then throws
        // NullPointerException.
        ViewGroup root = view.findViewById(R.id.fl_dialog_root);
        // Only taps that reach the root get here; a child that handles its own clicks keeps the
        // tap for itself.
        root.setOnClickListener(v -> onRootClick(v));

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void onRootClick(View v) {
        // Both flags must allow it: setCancelable(false) blocks dismissal even while
        // cancelOnTouchOutside is true.
        if (isCancelable() && cancelOnTouchOutside) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    protected void setCornerBkgEnable() {
        // Makes the window background transparent so the layout's own shape, such as rounded
        // corners, shows. getDialog() must already return a dialog, or this throws
        // NullPointerException.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        // The tracking call comes after super so the fragment is already paused when it is
        // recorded.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * fragment 显示与隐藏统计
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports each show or hide change to analytics after the base class has applied it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * fragment 显示与隐藏统计
     */
    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint to analytics after the base class has stored it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * fragment 显示与隐藏统计
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Resume is recorded after the base class has finished resuming.
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
