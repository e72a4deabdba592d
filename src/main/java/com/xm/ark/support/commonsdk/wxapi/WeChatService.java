/*
 * Sends login and payment requests to the WeChat Open SDK and routes their results back to
 * registered callbacks. Login callbacks are queued by tempFrom (1 goes to the login list, any
 * other value to the web list). Both lists and a web proxy are handed to a CallbackSelector, which
 * notifyOnResp and notifyResult ask for the callback matching a from value. pay keeps one pending
 * IWXPayCallBack, which notifyOnResp consumes and clears when a pay-type response arrives. Login
 * first reuses bound account data held by IUserService, and only sends an authorization request
 * when that is not available.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * Callbacks registered by callWxLoginAuthorize when tempFrom is not 1; this class only ever
     * adds to it.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Callbacks registered when tempFrom is exactly 1.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * The same instance is handed to mSelector, so setWebWxLoginCallback changes what the
     * selector's proxy forwards to without rebuilding the selector.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * Holds both callback lists and the proxy; notifyOnResp and notifyResult ask it for the
     * callback that matches a from value.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);
    /**
     * The single outstanding payment callback; it is set just before a PayReq is sent and reset to
     * null once a result is delivered, so a second pay call replaces an unfinished one.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Turns stored bound-account data into a successful WxLoginResult (code 0, hasBindBefore true)
     * and delivers it through notifyResult, without contacting WeChat.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult userInfo) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);

        WxLoginResult.UserInfo info = new WxLoginResult.UserInfo();
        info.setSex(userInfo.getSex());
        info.setIconUrl(userInfo.getHeadImgUrl());
        info.setNickName(userInfo.getWeixinName());
        wxLoginResult.setUserInfo(info);
        wxLoginResult.setAccessToken(userInfo.getAccessToken());
        wxLoginResult.setUnionId(userInfo.getWeixinUnionId());
        wxLoginResult.setOpenId(userInfo.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        StringDecoder.decode("");

        notifyResult(tempFrom, wxLoginResult);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Collapses any from value to 1 or 2: 1 stays 1, and every other value, such as 0 or 3,
     * becomes 2.
     */
    public static int toFrom(int from) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (from == 1) {
            return 1;
        } else {
            return 2;
        }
    }



    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callback) {
        if (tempFrom == 1) {
            mLoginCallbackList.add(callback);
        } else {
            mWebCallback.add(callback);
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        boolean hasBindWxInfo = userService.hasBindWxInfo();
        // If hasBindWxInfo is true but getWxUserInfo returns null, control falls through to the
        // normal authorization path.
        if (hasBindWxInfo) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo != null) {
                notifySuccess(tempFrom, wxUserInfo);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }

        // When the checked package is not installed, resultCode -1 is reported through
        // notifyResult and no request is sent.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            wxLoginResult.getErrMsg();
            notifyResult(tempFrom, wxLoginResult);
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // Uses the WeChat app id from the ad params; the final true turns on the SDK's signature
        // check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreFacade.getAdParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        api.sendReq(req);
        // Saved in a static field of WXEntryActivity, so a second login started before the first
        // one returns overwrites it.
        WXEntryActivity.tempFrom = tempFrom;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyOnResp(int from, BaseResp resp) {
        // 5 is the WeChat pay response type
        if (resp.getType() == 5 && mIWXPayCallback != null) {
            int errorCode;
            String errorMsg = StringDecoder.decode("");
            // Maps errCode to the callback's code: 0 means success, -1 becomes 2, -2 (user cancel)
            // becomes 1, and anything else becomes 3, using resp.errStr as the message when it is
            // non-empty.
            switch (resp.errCode) {
                case 0:
                    errorCode = 0;
                    break;
                case -1:
                    errorCode = 2;
                    errorMsg = StringDecoder.decode("");
                    break;
                case -2:
                    errorCode = 1;
                    errorMsg = StringDecoder.decode("");
                    break;
                default:
                    errorCode = 3;
                    errorMsg = resp.errStr == null || "".equals(resp.errStr) ? StringDecoder.decode("") : resp.errStr;
                    break;
            }
            if (errorCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(errorCode, errorMsg);
            }
            // Cleared after one delivery, so a duplicate pay response takes the selector path
            // instead of firing the pay callback again.
            mIWXPayCallback = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        IWxCallback wxCallback = mSelector.select(from);
        // Not null-checked, so a null return from select throws NullPointerException here.
        wxCallback.onResp(resp);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void notifyResult(int from, WxLoginResult result) {
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        IWxCallback iWxCallback = mSelector.select(from);
        iWxCallback.onWxLoginAuthorizeResult(result);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void pay(Context context, String postData, IWXPayCallBack callback) {
        AppWXPayBean appWXPayBean = JSON.parseObject(postData, AppWXPayBean.class);

        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            callback.payFail(2, StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Unlike login, this uses the app id from the payment data and turns off the signature
        // check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        // minimum WeChat API level that supports payment
        if (api.getWXAppSupportAPI() >= 570425345) {
            // Set before sendReq so that a response can find it; it is cleared again straight away
            // if sending fails.
            this.mIWXPayCallback = callback;
            PayReq req = new PayReq();
            req.appId = appWXPayBean.appid;
            req.partnerId = appWXPayBean.partnerId;
            req.prepayId = appWXPayBean.prepayId;
            // The request's packageValue is taken from the bean's replacePackage field.
            req.packageValue = appWXPayBean.replacePackage;
            req.nonceStr = appWXPayBean.nonceStr;
            req.timeStamp = appWXPayBean.timestamp;
            req.sign = appWXPayBean.sign;
            if (!api.sendReq(req)) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            callback.payFail(2, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        mWebApplicationCallbackProxy.setIWxCallback(callback);
        for (int i = 0; i < 10; i++) {}
    }

}
