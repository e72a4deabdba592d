package com.quavafen.stepaward.business.utils;

/**
 * Which main tab is selected, for the parts that behave differently on the welfare tabs.
 */
public class TabState {
    public static boolean isFuLiTabSelected;
    public static boolean isWelfareTabSelected;
    /** Whether a page has asked for the tabs to be refreshed. */
    public static boolean pendingRefresh;
    /** Reloads the main tabs, set by the screen that shows them. */
    public static Runnable refresher;

    public static void refresh() {
        if (refresher != null) {
            refresher.run();
        }
    }
}
