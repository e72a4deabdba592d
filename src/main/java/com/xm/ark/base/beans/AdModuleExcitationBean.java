package com.xm.ark.base.beans;

import lombok.Data;

/**
 * The reward state of an ad module that an H5 page hands to its container (parsed from the page's JSON).
 */
@Data
public class AdModuleExcitationBean {
    private String moduleName;
    private String moduleAction;
    private int totalAward;
    private int todayAward;
    private int userCoin;
    private int totalAwardCount;
    private int usableAwardCount;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    private String textLine1;
    private String textLine2;
}
