/*
 * Forwards WeChat responses and login results to a replaceable IWxCallback and drops them while
 * none is set. loginCallback is accepted but not forwarded, and setIWxCallback can change or clear
 * the target at any time.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback{
    /**
     * Null until setIWxCallback is called, and it may be set back to null later.
     */
    private IWxCallback iWxCallback;

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (iWxCallback!= null){
            iWxCallback.onResp(resp);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        if (iWxCallback!= null){
            iWxCallback.onWxLoginAuthorizeResult(result);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIWxCallback(IWxCallback iWxCallback) {
        this.iWxCallback = iWxCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
