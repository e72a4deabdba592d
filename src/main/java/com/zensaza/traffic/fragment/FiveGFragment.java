/*
 * Hosts a WebView that loads a configured url, showing one of three states: a loading spinner, an
 * error region with a retry button, or the page itself. Each reload() resets the shared flags,
 * shows the spinner, arms a 15-second timeout on a main-thread Handler and starts the load. The
 * WebChromeClient's progress callback and the timeout runnable coordinate through those flags to
 * choose between page and error. The url comes from setUrl before the view is built, or from saved
 * state, and is loaded at once when not blank.
 */
package com.zensaza.traffic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.DeviceHelper;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringDecoder;

/**
 * 加载指定网页的 WebView 页面，带加载超时和断网重试
 */
@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {

    private String url = "";

    private WebView webView;

    protected Handler handler;

    protected Runnable timeoutRunnable;

    /**
     * Timeout in milliseconds, counted from each reload(); 15 * 1000 gives 15 s.
     */
    protected final long timeoutMillis = 15 * 1000;

    /**
     * Set by the timeout runnable, and by any progress tick below 100 while the system reports no
     * network. When progress then reaches 100, the error region is shown instead of the page.
     */
    protected boolean timedOut = false;

    /**
     * Set when the timeout fires so the next progress-100 callback is swallowed and cannot replace
     * the error region with a half-loaded page.
     */
    protected boolean skipNextFinish = false;

    protected boolean errorShown = false;

    protected boolean loadingEnabled = true;

    //默认页面是否展示
    private boolean defaultPageShown = true;

    /**
     * Ensures that only the first progress-100 callback of a load is acted on, since WebView can
     * report 100 more than once; reload() clears it.
     */
    private boolean pageLoaded = false;

    protected boolean hasWebContent = true;

    private boolean pendingRetry = false;
    private boolean webShown = false;


    private LinearLayout errorNetRegion;

    /**
     * Only builds the runnable; it reads loadingView, errorNetRegion and webView when it fires, so
     * it must be posted only after onCreateView has looked them up.
     */
    protected void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                skipNextFinish = true;
                timedOut = true;
                loadingView.setVisibility(View.INVISIBLE);
                errorNetRegion.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        };
    }
    private LoadingView loadingView;
    private TextView retryText;

    /**
     * The WebView stays visible under the spinner so it can render while loading.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorNetRegion.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showErrorRegion() {
        loadingView.setVisibility(View.GONE);
        errorNetRegion.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    private void showWebContent() {
        loadingView.setVisibility(View.GONE);
        errorNetRegion.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url.trim());
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getHost() != null
                && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.webview_fragment, container,false);
        webView = mView.findViewById(R.id.operatorWebview);
        errorNetRegion = mView.findViewById(R.id.error_net_region);
        loadingView = mView.findViewById(R.id.netLoadingView);
        retryText = mView.findViewById(R.id.retryTv);
        loadingView.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(this::onRetryClick);
        initTimeoutRunnable();
        initHandler();
        if (savedInstanceState != null) {
            // A saved url replaces the current one only when it is non-empty; otherwise the value
            // from setUrl is kept.
            String savedUrl = savedInstanceState.getString(StringDecoder.decode(""));
            if (savedUrl != null && savedUrl.length()!=0) {
                url = savedUrl;
            }
        }
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置支持DatabaseStorage数据库
        webSettings.setDatabaseEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        //设置开启经纬度
        webSettings.setGeolocationEnabled(true);
        //打开DOM storage属性
        webSettings.setDomStorageEnabled(true);
        //加载webchromclient
        WebChromeClient webClient = new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //开启定位权限
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the load is settled once: a pending skip is consumed, otherwise
                // the page or the error region is shown, depending on whether a timeout or offline
                // tick happened first.
                if (!pageLoaded && newProgress >= 100) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (skipNextFinish) {
                        skipNextFinish = false;
                        return;
                    }
                    pageLoaded = true;

                    if (!timedOut) {
                        errorShown = true;
                        showWebContent();
                    } else {
                        timedOut = false;
                        showErrorRegion();
                    }

                    // The load has settled, so the pending timeout is cancelled so it cannot hide
                    // the page later.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // Each tick below 100 re-checks connectivity, so going offline mid-load ends
                    // in the error region.
                    if(!DeviceHelper.isNetworkConnected(getContext())){
                        //系统网络断开时按超时处理
                        timedOut = true;
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        };
        webView.setWebChromeClient(webClient);
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);

        // A blank url skips loading, leaving the spinner up until reload() is called.
        if (url.trim().length()!=0){
            reload();
        }

        return mView;
    }

    /**
     * Clears every flag from the previous attempt before loading. Removing the callback before
     * posting it keeps only one timeout pending. The analytics helper is called after loadUrl with
     * the same url.
     */
    public void reload() {
        timedOut = false;
        skipNextFinish = false;
        errorShown = false;
        pageLoaded = false;
        showLoading();
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        webView.loadUrl(url);
        //web 简单统计
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(StringDecoder.decode(""), url);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Retry runs the full reload sequence, re-arming the timeout.
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
