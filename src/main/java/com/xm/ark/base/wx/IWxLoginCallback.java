package com.xm.ark.base.wx;

/**
 * The host's WeChat-login callback, handed out by the ad core's module service.
 */
public interface IWxLoginCallback {
}
