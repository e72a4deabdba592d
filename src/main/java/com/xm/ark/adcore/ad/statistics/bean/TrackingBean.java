package com.xm.ark.adcore.ad.statistics.bean;

/**
 * An error that the SDK's modules report through the ad core's module service (type, code and message).
 */
public class TrackingBean extends StatisticsBaseBean {
    public String errorType;

    public String errorCode;

    public String errorMsg;
}
