package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

import lombok.Data;

/**
 * The qzx sign-in dialog's data: the reward, the 3-day sign (the days signed, its title and image), the new-user
 * reward or the 30-day sign's title, tip and red packets, and where the reward came from.
 */
@Data
public class QzxSignInDialogBean implements Serializable {
    private int reward;
    private boolean showDouble;
    private String headImage;
    private int hasSign3DayWithDay;
    private String sign3DayTitle;
    private String sign3DayFormat;
    private int isNewUser;
    private String rewardTitle;
    private String rewardImageUrl;
    private String signInTitle;
    private String tipText;
    private int redPackNumber;
    private String jumpUrl;
    private String coinFrom;
    private String fromTitle;
}
