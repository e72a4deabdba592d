/*
 * Sets up Android WebViews (including DWebView) and decides how URLs are handled outside them.
 * initWebView applies a fixed group of settings, then passes the view to registerWebView,
 * removeJsInterfaces and the analytics tracker, in that order. registerWebView keeps a shared
 * static list of weak references, guarded by the class lock. openUrlIntent relies on isSkippedUrl
 * to choose between launching an intent and doing nothing.
 */
package com.quavafen.stepaward.business.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wendu.dsbridge.DWebView;

/**
 * 简要说明: 该方法对DWebView也有效(DWebView extend WebView)
 */
public class WebViewHelper {

    /**
     * Weak references let registered WebViews be garbage-collected, so entries can go stale. The
     * list is created lazily and only read or changed inside registerWebView while holding the
     * class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * True for a null url or one starting with any of three prefixes; null is checked first, so
     * startsWith is never called on null.
     */
    private static boolean isSkippedUrl(String url) {
        boolean result = url == null || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Null-safe: a null url yields false; otherwise true if either of two substrings appears
     * anywhere in it.
     */
    public static boolean containsSpecialMarker(String url) {
        boolean result = url != null && (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    // Returns false for urls with one of the two prefixes; otherwise tries to open the url with an intent and returns true.
    public static boolean openUrlIntent(Context context, String url) {
        // The url must not be null, because startsWith is called here before isSkippedUrl's null
        // check can run.
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        } else if (isSkippedUrl(url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else {
            try {
                Intent outeringIntent = new Intent(StringDecoder.decode(""), Uri.parse(url)); //URI解析URL
                // Any failure here, such as no activity to handle the intent, is swallowed, and
                // true is still returned.
                context.startActivity(outeringIntent);
            } catch (Exception e) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
    }

    /**
     * 移除js注入, 小于android 4.2版本的手机, 因为有安全隐患, 需要去除该接口
     */
    public static void removeJsInterfaces(WebView pWebView) {
        // Interfaces are removed only below API 17; on newer devices this method changes nothing.
        if (pWebView != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pWebView.removeJavascriptInterface(StringDecoder.decode(""));
            pWebView.removeJavascriptInterface(StringDecoder.decode(""));
            pWebView.removeJavascriptInterface(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    // Keeps weak references to registered WebViews and prunes cleared ones.
    public static void registerWebView(WebView pWebView) {
        if (pWebView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Locks on the class object so concurrent callers cannot create the list twice or change
        // it while it is being iterated.
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // 已经存在的不许要重复添加
            ArrayList<WeakReference<WebView>> releaseWebViews = new ArrayList<>();
            // Null entries and entries whose WebView has been collected are gathered first and
            // removed after the loop, because removing them during a for-each would throw
            // ConcurrentModificationException.
            for (WeakReference<WebView> item : webViewRefs) {
                if (item == null) {
                    releaseWebViews.add(item);
                } else if (item.get() == null) {
                    releaseWebViews.add(item);
                } else if (item.get() == pWebView) {
                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // The early return also skips pruning, so stale entries remain until a view
                    // that is not yet in the list is registered.
                    return; // 已经存在了,直接返回
                }
            }
            webViewRefs.removeAll(releaseWebViews); // 清除已经被回收的
            webViewRefs.add(new WeakReference<>(pWebView)); // 添加自己
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context pContext, WebView pWebView, boolean pEnableDebug) {
        if (pWebView == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // This is a static WebView call, so it affects every WebView in the process, not only
            // pWebView.
            WebView.setWebContentsDebuggingEnabled(pEnableDebug);
        }

        pWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = pWebView.getSettings();
        if (webSettings == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // A null settings object stops setup here, so the view is never registered, stripped
            // of interfaces or tracked.
            return;
        }
        webSettings.setJavaScriptEnabled(true);  //设置WebView属性,运行执行js脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //设置js可以直接打开窗口,如window.open()
        webSettings.setDomStorageEnabled(true);  //开启本地DOMStorage
        webSettings.setUseWideViewPort(true); //设定支持viewport
        webSettings.setLoadWithOverviewMode(true);  //自适应屏幕
        webSettings.setSupportZoom(true);  //设定支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控制
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // pContext must not be null. getDir returns a private app directory, creating it if
        // needed, and its path becomes the WebView database path.
        String databasePath = pContext.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();  //设置数据库路径
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);

        // Registration happens only after the settings are applied; repeated initWebView calls on
        // the same view add no duplicate entry.
        WebViewHelper.registerWebView(pWebView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure content load inside secure pages on API 21 and
            // above; older versions keep the WebView default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebViewHelper.removeJsInterfaces(pWebView);

        SensorsAnalyticsHelper.trackX5WebView(pWebView);

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void evaluateScript(DWebView pDWebView, String pScript) {
        try {
            // Null or whitespace-only scripts are ignored. Any exception from evaluation is
            // printed rather than passed to the caller.
            if (pDWebView != null && pScript != null && !TextUtils.isEmpty(pScript.trim())) {
                pDWebView.evaluateJavascript(pScript);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
