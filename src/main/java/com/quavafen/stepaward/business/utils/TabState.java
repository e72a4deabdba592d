package com.quavafen.stepaward.business.utils;

/**
 * Which main tab is selected, for the parts that behave differently on the welfare tabs.
 */
public class TabState {
    public static boolean isFuLiTabSelected;
    public static boolean isWelfareTabSelected;
}
