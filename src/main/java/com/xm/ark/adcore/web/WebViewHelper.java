package com.xm.ark.adcore.web;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.WebNotifyEvent;
import wendu.dsbridge.DWebView;

/**
 * The SDK web containers' WebView helper. Settings, scripts and outside links go through the app's
 * {@link com.quavafen.stepaward.business.web.WebViewHelper}; this adds what the containers call besides.
 */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    /** Sets the WebView up for H5 pages (JavaScript, storage, zoom); debugging when asked. */
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        com.quavafen.stepaward.business.web.WebViewHelper.initWebView(context, webView, debug);
    }

    /** Runs the script in the page. */
    public static void evaluateJs(WebView webView, String script) {
        if (webView instanceof DWebView) {
            com.quavafen.stepaward.business.web.WebViewHelper.evaluateScript((DWebView) webView, script);
        } else if (webView != null && script != null && !script.trim().isEmpty()) {
            webView.evaluateJavascript(script, null);
        }
    }

    /** Whether the url leaves the page (another scheme, opened with an intent) instead of loading in the WebView. */
    public static boolean shouldInterceptUrl(Context context, String url) {
        return com.quavafen.stepaward.business.web.WebViewHelper.openUrlIntent(context, url);
    }

    /** Loads the url, posting the parameters as the request's JSON body. */
    public static void loadPageWithParams(WebView webView, String url, JSONObject params) {
        if (webView == null || url == null) {
            return;
        }
        if (params == null || params.length() == 0) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, params.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A script that calls the page's function with the JSON parameters and the id of the callback they answer. */
    public static String buildCallScript(String function, String params, String callbackId) {
        return function + "(" + (params == null || params.isEmpty() ? "null" : params) + ","
                + JSONObject.quote(callbackId == null ? "" : callbackId) + ")";
    }

    /** A script that calls the page's function with one string argument. */
    public static String buildJsCall(String function, String argument) {
        return function + "(" + JSONObject.quote(argument == null ? "" : argument) + ")";
    }

    /** Tells the open web containers that the page of the given bridge flag paused. */
    public static void dispatchNotify(int what, String uniqueFlag) {
        EventBus.getDefault().post(new WebNotifyEvent(what, uniqueFlag));
    }

    /** Stops the WebView, takes it out of its parent and destroys it. */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
