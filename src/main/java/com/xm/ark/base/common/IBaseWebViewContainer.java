/*
 * Bridges hold the container weakly and call these methods to change the host's screen. Each
 * enable method switches a host behaviour on or off, and the show and hide pairs toggle the
 * loading UI.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * A container of an H5 page (activity or view) that the page's JavaScript bridges drive.
 */
public interface IBaseWebViewContainer {

    void close();

    void enableOnBackPressed(boolean enabled);

    void enableOnResumeOnPause(boolean enabled);

    void enablePullToRefresh(boolean enabled);

    void enableReloadWhenLogin(boolean enabled);

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void hideLoadingDialog();

    void hideLoadingPage();

    void onRefreshComplete();

    void pullToRefresh();

    void reload();

    /**
     * Takes the buttons as a raw string; parsing it is left to the implementation.
     */
    void setActionButtons(String buttons);

    void showExitRewardView(AdModuleExcitationBean excitationBean);

    void showLoadingDialog();

    void showLoadingPage();

    void showRewardView(AdModuleExcitationBean excitationBean);

    void updateTipStatus(int num);
}
