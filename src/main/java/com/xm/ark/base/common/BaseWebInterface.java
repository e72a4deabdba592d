package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Base of the JavaScript bridge objects that a web container registers on its WebView next to the SDK's own one.
 */
public class BaseWebInterface {

    protected Context mContext;

    private final WeakReference<WebView> webViewReference;

    private final WeakReference<IBaseWebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    protected IBaseWebViewContainer getContainer() {
        return containerReference.get();
    }

    protected WebView getWebView() {
        return webViewReference.get();
    }
}
