package com.xm.wifi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the Wi-Fi SDK's web fragments: the page loads the first time the fragment shows ({@link #initWebView()}),
 * after its views ({@link #initView()}), data and events ({@link #initEvents()}) are set up.
 */
public abstract class BaseFragment extends BaseLayoutFragment {

    /** Whether the fragment's views are created. */
    protected boolean viewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    protected void initListener() {
        initEvents();
    }

    @Override
    public void lazyLoad() {
        initWebView();
    }

    /** Creates the page's bridge and loads the page. */
    public abstract void initWebView();

    /** Subscribes to the events that the page answers. */
    protected abstract void initEvents();

    public Activity getHostActivity() {
        return getActivity();
    }
}
