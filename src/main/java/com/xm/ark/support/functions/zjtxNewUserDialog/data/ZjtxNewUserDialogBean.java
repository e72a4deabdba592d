/*
 * Serializable holder for the reward shown in the new-user popup: the amount and its unit, the red
 * packet title, the exchange text, the scene title and the coin source. ZjtxNewUserDialog receives
 * it either as a JSON string parsed by fastjson or as a serialized Intent extra. The popup reads
 * the title and exchange text for display, and the reward, coin source and scene title for click
 * tracking. Every accessor stores or returns its value exactly as given.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

/**
 * 新用户弹窗的奖励信息
 */
public class ZjtxNewUserDialogBean implements Serializable {

    /** 奖励数量 */
    private int reward;

    /**
     * 计量单位
     */
    private String rewardUnit;

    /** 红包标题 */
    private String redpackTitle;

    /** 红包兑换钱 */
    private String exchange;

    /**
     * 场景名称
     */
    private String fromTitle;

    /**
     * 金币来源
     */
    private String coinFrom = "";

    /**
     * coinFrom starts as an empty string rather than null, so a bean built without a source sends
     * "" in the tracking map unless a caller explicitly sets null.
     */
    public String getCoinFrom() {

        String str = coinFrom;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    /**
     * The popup puts this text straight into its exchange view; no money formatting happens in
     * this class.
     */
    public String getExchange() {

        String str = exchange;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    /**
     * Sent with every click event as the scene title.
     */
    public String getFromTitle() {

        String str = fromTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    /**
     * Shown as the popup's title text.
     */
    public String getRedpackTitle() {

        String str = redpackTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    /**
     * The field is a primitive int, so a value missing from the JSON reads as 0 and is tracked as
     * "0".
     */
    public int getReward() {

        int n = reward;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return n;
    }

    public String getRewardUnit() {

        String str = rewardUnit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    /**
     * Null is accepted and replaces the empty-string default.
     */
    public void setCoinFrom(String coinFrom) {

        this.coinFrom = coinFrom;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setExchange(String exchange) {

        this.exchange = exchange;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFromTitle(String fromTitle) {

        this.fromTitle = fromTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRedpackTitle(String redpackTitle) {

        this.redpackTitle = redpackTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Zero and negative rewards are stored as given; no range check is made.
     */
    public void setReward(int reward) {

        this.reward = reward;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The unit is stored separately from reward; nothing in this class combines the two.
     */
    public void setRewardUnit(String rewardUnit) {

        this.rewardUnit = rewardUnit;
        for (int i = 0; i < 10; i++) {

        }
    }
}
