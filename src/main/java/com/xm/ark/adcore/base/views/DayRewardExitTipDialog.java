/*
 * Builds its content when shown. show keeps the bean, picks one of two reward containers by
 * whether any awards are still usable, binds the bean, and sets the result as the dialog content
 * inside a new FrameLayout. The containers report user actions through the listener methods, which
 * dismiss the dialog, finish the activity or open a launch target.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardActionListener;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainer;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * The tip that an H5 ad module shows when its page is left: the rewards still open today (stay or leave), or the
 * day's rewards done with the recommended module to go on to.
 */
public class DayRewardExitTipDialog extends Dialog implements RewardActionListener {
    private final Activity activity;
    /**
     * Null before the first show, so isRecommendEnabled returns false until then.
     */
    private AdModuleExcitationBean bean;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void show(AdModuleExcitationBean excitationBean) {
        bean = excitationBean;
        // A new root is made on each call, so showing again replaces the previous content.
        FrameLayout root = new FrameLayout(activity);
        // A usable count of 2 picks NoCompleteRewardContainer. A count of 0 or below picks
        // CompleteRewardContainer.
        RewardContainer container = excitationBean.getUsableAwardCount() > 0
                ? new NoCompleteRewardContainer(activity, root, this)
                : new CompleteRewardContainer(activity, root, this);
        container.bindData(excitationBean);
        ViewGroup content = container.getRootView();
        root.addView(content);
        setContentView(root);
        show();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onFinish() {
        // This finishes the activity without dismissing this dialog itself.
        activity.finish();
    }

    @Override
    public void onRecommendJump(String jumpUrl) {
        AdCoreFacade.openLaunchPage(activity, jumpUrl);
    }

    @Override
    public boolean isRecommendEnabled() {
        return bean != null && !TextUtils.isEmpty(bean.getRecommendProtocol());
    }
}
