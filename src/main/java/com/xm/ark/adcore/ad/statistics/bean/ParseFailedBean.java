package com.xm.ark.adcore.ad.statistics.bean;

/**
 * A cached config that could not be parsed: the text, the error and the position it belonged to.
 */
public class ParseFailedBean extends StatisticsBaseBean {
    public String jsonString;
    public String exceptMsg;
    public String positionId;
}
