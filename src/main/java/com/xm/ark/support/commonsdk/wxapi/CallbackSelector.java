package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the callbacks that a WeChat answer goes to: from 1 (a sign-in of the app) the sign-in list, else the web pages'
 * list and the web application's proxy. A sign-in's final result takes its callers off their list; an answer with none
 * waiting goes nowhere.
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy proxy;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, WebApplicationCallbackProxy proxy) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.proxy = proxy;
    }

    IWxCallback select(int from) {
        final List<IWxCallback> waiting = from == 1 ? loginCallbacks : webCallbacks;
        final List<IWxCallback> targets = new ArrayList<>(waiting);
        if (from != 1) {
            targets.add(proxy);
        }
        return new IWxCallback() {
            @Override
            public void onResp(BaseResp resp) {
                for (IWxCallback callback : targets) {
                    callback.onResp(resp);
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                for (IWxCallback callback : targets) {
                    callback.loginCallback(wxUserLoginResult);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                waiting.removeAll(targets);
                for (IWxCallback callback : targets) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }
        };
    }
}
