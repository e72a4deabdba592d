package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/**
 * WeChat sign-in and pay, implemented by com.xm.ark.support.commonsdk.wxapi.WeChatService.
 */
public interface IWeChatService extends IModuleService {

    /** Signs in with WeChat; tempFrom 1 is a sign-in of the app, any other a web page's. */
    void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callback);

    /** WeChat's answer, handed on by its callback screen. */
    void notifyOnResp(int from, BaseResp resp);

    /** The sign-in's result. */
    void notifyResult(int from, WxLoginResult result);

    void pay(Context context, String postData, IWXPayCallBack callback);

    void setWebWxLoginCallback(IWxCallback callback);
}
