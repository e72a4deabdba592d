package com.xm.ark.base.beans;

import java.io.Serializable;

import lombok.Data;

/**
 * The winning dialog's data: the reward and its unit, the ad positions (double-reward video, flow ad, close ad, ad after
 * the double), the buttons it shows ("more" with its jump type, double), how it closes, and where the reward came from.
 */
@Data
public class GeneralWinningDialogBean implements Serializable {
    private int reward;
    private String rewardUnit;
    private String rewardTip;
    private String tips;
    private String showTip;
    private int newUser;
    private int hasHideHeadImage;
    private String hasShowTitleImage;
    /** -1 none, 0 a close button, 1 a close button after a countdown */
    private int closeType;
    private int isShowAd;
    private String flowPosition;
    private int isShowDoubleBtn;
    private String position;
    private String multiple;
    private String adPositionAfterDouble;
    private String closeDialogPosition;
    private String closeAdTip;
    private int isShowMoreBtn;
    private String moreBtnText;
    /** -1 close, 0 WeChat task, 1 close ad, 2 close, 3 gift then close ad, 4 launch page */
    private int moreBtnJumpType;
    private long delayDisplayMoreBtnTime;
    private SimulateClick simulateClick;
    private String requestDoubleJsonString;
    private String thirdPartyDoubleBefore;
    private String thirdParthDoubleAfter;
    private long coinDetailId;
    private int businessType;
    private int coinDetailType;
    private String windowName;
    private String coinFrom;
    private String fromTitle;

    /** When the "more" button opens the gift: after how many shows, then every how many. */
    @Data
    public static class SimulateClick implements Serializable {
        private int currentCount;
        private int afterHowMannyTimes;
        private int everyNumTimes;
    }
}
