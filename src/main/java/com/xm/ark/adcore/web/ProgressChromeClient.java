package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web containers' chrome client: hands the page's file choosers to its host, which overrides the progress and title
 * callbacks.
 */
public class ProgressChromeClient extends WebChromeClient {

    /** The host that opens a file chooser for the page. */
    public interface WebViewHost {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private final WebViewHost host;

    public ProgressChromeClient(WebViewHost host) {
        this.host = host;
    }

    /** The file chooser of WebViews before Android 5 (called by name). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (host != null) {
            host.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (host == null) {
            return false;
        }
        host.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
