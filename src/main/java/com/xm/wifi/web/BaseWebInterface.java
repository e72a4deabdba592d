/*
 * Exposes methods to the page's JavaScript in the dsbridge style. Each bridged method takes the
 * page's JSON arguments and, except logEvent, answers by completing the page's handler. The
 * WebView is held only weakly, and destroy drops that reference.
 */
package com.xm.wifi.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.xm.wifi.web.inter.WebJsApi;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import wendu.dsbridge.CompletionHandler;

/**
 * The bridge object of the Wi-Fi SDK's web pages ({@code ClientCommonWebFragment}): the page's network-type,
 * storage, page-opening and event calls, answered through {@link WebJsApi}.
 */
public class BaseWebInterface {
    /**
     * Weak, so the bridge does not keep the WebView reachable.
     */
    protected WeakReference<WebView> webViewRef;

    public BaseWebInterface(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public void getNetworkType(JSONObject args, CompletionHandler handler) {
        handler.complete(WebJsApi.getNetworkTypeJson());
    }

    @JavascriptInterface
    public void openUrl(JSONObject args, final CompletionHandler handler) {
        // The page's call completes, with no value, only in onArrival. No other navigation outcome
        // answers it.
        WebJsApi.openUrl(args, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                handler.complete();
            }
        });
    }

    @JavascriptInterface
    public void putStorage(JSONObject args, CompletionHandler handler) {
        handler.complete(WebJsApi.putStorage(args));
    }

    @JavascriptInterface
    public void getStorage(JSONObject args, CompletionHandler handler) {
        handler.complete(WebJsApi.getStorage(args));
    }

    /**
     * Takes no handler, so the page gets no answer to this call.
     */
    @JavascriptInterface
    public void logEvent(JSONObject args) {
        WebJsApi.logEvent(args);
    }

    public void destroy() {
        if (webViewRef != null) {
            webViewRef.clear();
        }
    }
}
