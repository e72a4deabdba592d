/*
 * Fragment base that inflates the layout named by getLayoutId into rootView and finds child views
 * inside that root. The view is not attached to container, because the fragment manager adds the
 * returned view itself.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout布局 Fragment基类
 */
public abstract class BaseLayoutFragment extends AbstractFragment {

    @LayoutRes
    protected abstract int getLayoutId();

    protected View rootView;

    /**
     * 根据ID查询控件
     *
     * @param viewId viewId
     * @param <T>    View子类
     * @return View
     */
    public <T extends View> T findViewById(@IdRes int viewId) {
        // Returns null before onCreateView has run; the found view is returned as whatever T the
        // caller asks for.
        if (rootView != null) {
            return rootView.findViewById(viewId);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }


}
