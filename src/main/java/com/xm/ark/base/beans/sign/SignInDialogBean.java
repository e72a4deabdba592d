/*
 * Plain serializable holder for the sign-in dialog's values, set field by field and read back
 * through getters; nothing is computed or checked. All of its fields are primitives or Strings, so
 * Java serialization needs no custom handling.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * The sign-in dialog's data: the day signed, its reward, whether it may be doubled, and where it came from.
 */
public class SignInDialogBean implements Serializable {

    /**
     * Defaults to false until it is set, since every field keeps its Java default when unset.
     */
    private boolean showDouble;
    /**
     * The reward amount, with rewardUnit as the unit text shown beside it; no conversion happens
     * here.
     */
    private int reward;
    private String rewardUnit;
    private int signDay;
    private String sign3WithCount;
    private String rmb;
    private String redPackUrl;
    private String windowName;
    /**
     * coinFrom and fromTitle record where the reward came from, as they do in the other dialog
     * beans.
     */
    private String coinFrom;
    private String fromTitle;

    /**
     * Returns the same flag as isShowDouble(), which follows the JavaBeans naming for a boolean
     * property.
     */
    public boolean showDouble() {
        return showDouble;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    /** The days signed in the 3-day variant. */
    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }
}
