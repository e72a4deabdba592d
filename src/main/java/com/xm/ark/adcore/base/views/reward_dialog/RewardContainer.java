/*
 * Base for the reward panels: inflates a subclass layout without attaching it, and gives typed
 * view lookup and root access. Subclasses supply getLayoutId and bindData, and the constructor
 * stores the listener they use on clicks.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {

    private final View rootView;
    RewardActionListener listener;

    /**
     * getLayoutId is called from this constructor before the subclass constructor body runs, so an
     * override must not read subclass fields.
     */
    public RewardContainer(Context context, ViewGroup parent, RewardActionListener listener) {
        this.listener = listener;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false, so parent only supplies layout params and the caller must add
        // getRootView() to a container itself.
        rootView = layoutInflater.inflate(getLayoutId(), parent, false);
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean bean);

    /**
     * The result type is inferred from the assignment target. A mismatch between the found view
     * and the expected type fails with ClassCastException at the caller.
     */
    public <T extends View> T findView(@IdRes int resId) {
        return rootView == null ? null : rootView.findViewById(resId);
    }

    /**
     * The unchecked cast assumes the layout root is a ViewGroup, and a wrong target type fails at
     * the caller's assignment.
     */
    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }
}
