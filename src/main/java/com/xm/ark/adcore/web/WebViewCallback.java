package com.xm.ark.adcore.web;

/**
 * 描述：浏览器的回调类
 */
public interface WebViewCallback {


    /**
     * The current URL has been loaded by the WebView control.
     */
    void onUrlLoaded(String url);

    /**
     * 当前的URL加载的进度
     */
    void onProgress(int progress);

    /**
     * The current URL has been loaded completely by the browser
     */
    void onComplete();

    /**
     * Error callback
     *
     * @param errorMsg error msg
     */
    void onError(String errorMsg);

}
