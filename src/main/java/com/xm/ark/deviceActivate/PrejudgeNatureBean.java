package com.xm.ark.deviceActivate;

/**
 * The server's attribution answer (prejudge and activation): the channel the user came from and whether the user
 * is a natural (not bought) one.
 */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public long tongDunTimeout;

    public boolean isNature() {
        return isNatureChannel;
    }
}
