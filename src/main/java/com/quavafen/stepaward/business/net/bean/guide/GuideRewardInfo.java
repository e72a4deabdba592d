package com.quavafen.stepaward.business.net.bean.guide;

/**
 * The server's answer to the main screen's guide-reward request; its fields are not read by the app.
 */
public class GuideRewardInfo {
}
