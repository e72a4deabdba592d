package com.xm.ark.support.commonsdk.wxapi;

/**
 * The WeChat payment order that the server prepares, parsed from the pay JSON.
 */
public class AppWXPayBean {

    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
