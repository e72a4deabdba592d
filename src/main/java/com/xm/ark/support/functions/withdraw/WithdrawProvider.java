/*
 * Fluent front end for withdrawals that forwards to a WithdrawOutsideController and adds a WeChat
 * or Ali login step when the needed account is not bound. Callers obtain an instance with
 * create(), set listeners and parameters, then call withdraw() or customizeWithdrawApply(). The
 * failure listener is kept both here and on the controller, so login failures, which the
 * controller never sees, can still be reported through notifyFailure. Both entry points first
 * require ad params with a WeChat app id and secret, and throw NullPointerException otherwise.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxResponseHandler;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class WithdrawProvider implements IWithdraw, IParam {

    /**
     * Built once per provider. Every withdrawal, parameter and listener call is delegated to it.
     */
    private final WithdrawOutsideController outsideController;
    /**
     * Local copy of the failure listener, used only to report login failures. It is cleared by
     * newRequest.
     */
    private ResultListener<WithdrawError> withdrawFailListener;

    private WithdrawProvider() {
        // The controller is started with a fresh request using the application context.
        outsideController = new WithdrawOutsideController(AdCoreFacade.getApplication()).newRequest();
    }

    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> listener) {
        // Stored in both places so controller failures and login failures reach the same listener.
        this.withdrawFailListener = listener;
        outsideController.fail(listener);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        outsideController.newRequest();
        // Only the local failure listener is cleared here. Resetting the controller's own state is
        // left to its newRequest.
        withdrawFailListener = null;
        return this;
    }

    /**
     * Package-private so the anonymous WeChat callback in withdraw() can continue the request once
     * login succeeds.
     */
    void withdrawAfterWxLogin() {
        outsideController.withdraw();
    }

    void notifyFailure(WithdrawError error) {
        if (withdrawFailListener != null) {
            // Does nothing when no listener was set, so a failed login then goes unreported.
            withdrawFailListener.onResult(error);
        }
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> listener) {
        outsideController.success(listener);
        return this;
    }

    @Override
    public void withdraw() {

        // The three checks run in order and stop at the first missing value: ad params, then the
        // WeChat app id, then the secret.
        if (AdCoreFacade.getAdParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(AdCoreFacade.getAdParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }


        if (TextUtils.isEmpty(AdCoreFacade.getAdParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        IUserService service = ModuleService.getService(IUserService.class);
        // With WeChat info already bound, the request goes straight to the controller. Otherwise
        // the withdrawal waits for the login callback.
        if (service.hasBindWxInfo()) {
            outsideController.withdraw();
        } else {
            AdCoreFacade.loginWeChat(AdCoreFacade.getApplication(), new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Result code 0 is the only success. A null result is reported with an empty
                    // error message.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        // 登录成功
                        withdrawAfterWxLogin();
                    } else {
                        String errMsg = wxLoginResult == null ? "" : wxLoginResult.getErrMsg();
                        notifyFailure(new WithdrawError(errMsg));
                    }

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    // Raw responses are passed to WxResponseHandler with this callback as the
                    // target.
                    WxResponseHandler.handleResponse(this, baseResp);
                }
            });
        }


    }

    @Override
    public IWithdraw withdrawId(int withdrawId) {
        // The id is stored as a parameter on the controller's current request, and this provider
        // is returned for chaining.
        outsideController.param(StringDecoder.decode(""), withdrawId);
        return this;
    }

    @Override
    public void withdrawTasks() {

        // Delegates directly, without the ad param checks or any login step.
        outsideController.withdrawTasks();
    }

    @Override
    public void customizeWithdrawApply(int withdrawType, double exchangeMoney, int exchangeId) {
        // Same as the four-argument form with a null aliOutNo.
        customizeWithdrawApply(null, withdrawType, exchangeMoney, exchangeId);
    }

    @Override
    public void customizeWithdrawApply(String aliOutNo, int withdrawType, double exchangeMoney, int exchangeId) {
        // The WeChat config checks apply here even when withdrawType is 2.
        if (AdCoreFacade.getAdParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(AdCoreFacade.getAdParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }


        if (TextUtils.isEmpty(AdCoreFacade.getAdParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        IUserService service = ModuleService.getService(IUserService.class);
        // 1: 微信提现，2: 支付宝提现
        if (withdrawType == 1) {
            if (service.hasBindWxInfo()) {
                outsideController.customizeWithdrawApply(aliOutNo, withdrawType, exchangeMoney, exchangeId);
            } else {
                AdCoreFacade.loginWeChat(AdCoreFacade.getApplication(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // On success the same arguments captured by this callback are sent to the
                        // controller, as if the account had already been bound.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            // 登录成功
                            outsideController.customizeWithdrawApply(aliOutNo, withdrawType, exchangeMoney, exchangeId);
                        } else {
                            String errMsg = wxLoginResult == null ? "" : wxLoginResult.getErrMsg();
                            notifyFailure(new WithdrawError(errMsg));
                        }

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        WxResponseHandler.handleResponse(this, baseResp);
                    }
                });

            }
        } else if (withdrawType == 2) {
            if (service.hasBindAliInfo()) {
                outsideController.customizeWithdrawApply(aliOutNo, withdrawType, exchangeMoney, exchangeId);
            } else {
                // Ali login runs against the current top activity, while WeChat login above uses
                // the application.
                AdCoreFacade.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginFailure(String errorMsg) {
                        // The Ali error message is passed on unchanged to the local failure
                        // listener.
                        notifyFailure(new WithdrawError(errorMsg));
                    }

                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        outsideController.customizeWithdrawApply(aliOutNo, withdrawType, exchangeMoney, exchangeId);
                    }
                });

            }
        }

    }
}
