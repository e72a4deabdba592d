package com.xm.ark.base.wx;

/**
 * The host's WeChat-login callback, handed out by the ad core's module service.
 */
public interface IWxLoginCallback {

    /** Starts the host's WeChat login; the listener hears how binding it to the account went. */
    void startWxLogin(DefaultWxLoginListener listener);

    /** The WeChat user that the host's login signed in, or null. */
    WxUserInfo getWxUserInfo();
}
