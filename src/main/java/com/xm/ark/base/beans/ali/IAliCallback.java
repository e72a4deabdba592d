package com.xm.ark.base.beans.ali;

/**
 * Told the result of an Alipay sign-in.
 */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String errMsg);
}
