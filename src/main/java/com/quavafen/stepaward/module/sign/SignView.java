/*
 * Contract a sign-in screen implements to toggle sign loading, show the sign result or reward
 * data, and report failure.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.base.activity.BaseActivityContract;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseActivityContract {

    void setSignLoading(boolean isSign);

    void showSignResponse(SignResponseData response);

    void showSignReward(SignDialogRewardResData signDialogRewardResData);

    void onSignFailed();


}
