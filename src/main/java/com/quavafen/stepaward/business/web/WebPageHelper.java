package com.quavafen.stepaward.business.web;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.web.CommonWebViewActivity;

/**
 * The app's web pages, as a page's action reaches them.
 */
public class WebPageHelper {

    /** Closes the web page on top, if the top screen is one. */
    public static void close() {
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof CommonWebViewActivity) {
            top.finish();
        }
    }
}
