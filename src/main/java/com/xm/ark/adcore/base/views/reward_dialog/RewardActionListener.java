/*
 * Callbacks a reward panel uses to close, finish, jump to a recommended target, and check whether
 * recommendation is enabled.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardActionListener {
    void onClose();

    void onFinish();

    void onRecommendJump(String jumpUrl);

    boolean isRecommendEnabled();
}
