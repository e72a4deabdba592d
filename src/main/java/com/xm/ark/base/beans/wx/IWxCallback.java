package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told the results of a WeChat sign-in: WeChat's raw answer, the authorisation, and the user that the server made.
 */
public interface IWxCallback {
    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
