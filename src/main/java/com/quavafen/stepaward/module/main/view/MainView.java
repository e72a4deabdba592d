/*
 * Contract the main screen implements so other code can update its step count, tabs, loading state
 * and float window.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {

    void setStepCount(int count);

    void showTabs(List<MainTabBean> list, boolean isOpenAd);

    void setLoadingVisible(boolean visible);

    void refreshView();

    void setFloatWindowVisible(boolean visible);

    void showFloatWindowTimes(int times);
}
