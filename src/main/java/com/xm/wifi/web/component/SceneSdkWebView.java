/*
 * Hosts a pull-to-refresh web page that loads a URL with optional ad-path, device and
 * request-header data, and tracks each load through shared flags. onFinishInflate registers for
 * events, binds the child views and creates the main-thread handler and timeout task. loadUrl,
 * reload or a retry then calls doLoad, which resets the flags, shows the loading page, arms a
 * 30-second timeout and starts the load. The chrome client's progress callback decides at 100
 * percent whether to show the page or the error view; the web view client and the timeout task set
 * loadError. Event bus subscribers reload after login and pass native messages into the page, and
 * destroy releases the views, the handler and the event bus registration.
 */
package com.xm.wifi.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.ProgressChromeClient;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.WebViewCallback;
import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.OverlayBuilder;
import unnamed.OnRefreshListener;
import unnamed.ReportUtils;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

/**
 * Serves both as the container that SceneSdkBaseWebInterface calls back into and as the host
 * ProgressChromeClient asks for file choosers, which it passes on to fileChooserCallBack.
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, ProgressChromeClient.WebViewHost {

    /**
     * Called when progress reaches 100 while pageFinished is false, before the timeout check, so
     * it also fires for a load that has already timed out.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Called from onRefreshComplete, which runs both at the start of doLoad and when progress
     * reaches 100, so one load can call it twice.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }

    /**
     * 默认取AdCore的DEBUG模式，传给WebView初始化设置。
     */
    protected boolean cacheEnabled = AdCoreFacade.isDebug();

    protected final String className = getClass().getSimpleName();

    protected CommonPullToRefreshWebView pullToRefreshWebView;

    protected SceneSdkBaseWebInterface webInterface;

    protected Handler handler;

    protected Runnable timeoutRunnable;

    /**
     * 30 * 1000 = 30000 ms; doLoad posts timeoutRunnable with this delay, and only a non-timed-out
     * 100-percent progress, a new doLoad or destroy removes it.
     */
    protected final long timeoutMillis = 30 * 1000;

    /**
     * Set by main-frame errors, by every error below API 23, by progress updates while the network
     * is down and by the timeout; cleared on page start, in doLoad, on intercepted navigation and
     * after the error view is shown.
     */
    protected boolean loadError = false;

    /**
     * Set only by the timeout task so the next 100-percent progress is skipped once instead of
     * replacing the error view with the page; doLoad clears it.
     */
    protected boolean loadTimedOut = false;

    protected CommonErrorView errorView;

    /**
     * Becomes true only when a load reaches 100 percent without an error; page start, navigation
     * and doLoad set it back to false.
     */
    protected boolean contentShown = false;

    protected CommonPageLoading pageLoading;

    /**
     * When true, doLoad adds the device report params and the AdCore request header to both the
     * post data and the extra headers.
     */
    protected boolean attachDeviceInfo = true;

    /**
     * The URL doLoad loads; doLoad reports it to statistics whenever it is non-null, even if
     * nothing was loaded.
     */
    protected String firstUrl;

    protected ObservableWebView webView;

    ViewGroup nativeAdGroup;

    protected boolean reloadWhenLogin;

    private boolean onBackPressedEnabled;

    private ViewGroup bannerContainer;

    private ProgressChromeClient.WebViewHost fileChooserCallBack;

    private RefreshProxyListener refreshProxyListener;

    private String extraParams;

    /**
     * Starts true, so doLoad uses WebViewHelper.loadPageWithParams; loadUrl sets it to false for
     * good, after which doLoad calls the web view's loadUrl directly.
     */
    private boolean useJsLoad = true;

    /**
     * Makes the 100-percent branch run once per load, since onProgressChanged can report 100 more
     * than once.
     */
    private boolean pageFinished = false;

    protected boolean onResumeEnabled = true;

    /**
     * One-shot flag for the statistics event sent from onProgressChanged; doLoad and intercepted
     * navigation reset it.
     */
    private boolean statisticsSent = false;

    private long loadStartTime;

    /**
     * One-shot flag for reportLoadStats, kept apart from statisticsSent so the two events are each
     * sent at most once per load.
     */
    private boolean loadStatsReported = false;

    private WebViewCallback webLoadListener;

    private SceneAdPath adPath = null;

    /**
     * Set by onWebNotifyEvent; while false, onWebMessageEvent drops every message.
     */
    private boolean webMessageEnabled = true;

    private LoadListener loadListener;

    /**
     * Kept so initWebView can attach a callback that was set before the web view existed.
     */
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Retry handler for the error view's refresh button: runs a full doLoad, then reports the
     * click to Sensors analytics.
     */
    @SensorsDataInstrumented
    private void onNoDataClick(View v) {
        doLoad();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initHandler() {
        // The main looper is used because the timeout task hides and shows views, which must
        // happen on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Whichever of onPageFinished or an onReceivedError call comes first wins, so a failure after
     * a finish is not reported; duration is now minus loadStartTime, e.g. start 1000 and finish
     * 3500 give 2500 ms.
     */
    private void reportLoadStats(WebView view, boolean success) {
        if (!loadStatsReported) {
            loadStatsReported = true;
            Map<String, Object> map = new HashMap<>();
            long loadFinishTime = System.currentTimeMillis();
            map.put(StringDecoder.decode(""), loadFinishTime - loadStartTime);
            map.put(StringDecoder.decode(""), view.getUrl());
            map.put(StringDecoder.decode(""), success);
            StatisticsManager.getInstance(getContext()).trackEventWithMap(StringDecoder.decode(""), map);
        }
    }

    private void initLoadState() {
        initHandler();
        initTimeoutTask();
    }

    /**
     * webView is only set by initWebView, so this needs the view to be inflated first.
     */
    public void addJsInterface(Object obj) {
        webView.addJavascriptInterface(obj);
    }

    /**
     * Rebuilds the JS interface with this view as its container.
     */
    public void resetWebInterface() {
        setWebInterface(null);
    }

    @Override
    public void close() {
        // Does nothing when the context is not an Activity instance, such as a wrapped context.
        final Activity act = getActivity();
        if (act != null) {
            act.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        onBackPressedEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        onResumeEnabled = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // The lookup is cached once found; if it returns null, the next call searches again.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    public WebView getWebView() {
        return webView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        // Only an event with what equal to 1 can trigger a reload, and only when
        // enableReloadWhenLogin(true) was called; webView being null means the view was destroyed.
        if (event != null && webView != null) {
            final int what = event.getWhat();
            if (1 == what) {
                if (reloadWhenLogin) {
                    doLoad();
                }
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(pageLoading);
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    @Override
    public void setActionButtons(String label) {
    }

    /**
     * Does nothing before initWebView; a null container makes this view receive the interface
     * callbacks. doLoad only loads when webInterface is set, so this (or resetWebInterface) must
     * run before loadUrl or reload.
     */
    public void setWebInterface(IBaseWebViewContainer container) {
        if (webView == null) {
            return;
        }

        if (container == null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, container);
        }

        webView.setJavascriptInterface(webInterface);
    }

    @Override
    public void showLoadingDialog() {
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    /**
     * After a failed load it runs a full doLoad with the loading page and timeout; otherwise it
     * only evaluates a script in the current page and leaves the load flags as they are.
     */
    public void reloadPage() {
        if (webView != null) {
            if (loadError) {
                doLoad();
            } else {
                WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
            }
        }
    }

    protected void showRefreshView() {
        ViewUtils.show(pullToRefreshWebView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * The return value tells the caller whether the page took over the back key; when it does, a
     * script is evaluated in the page.
     */
    public boolean handleBackPressed() {
        if (onBackPressedEnabled) {
            WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
        }
        return onBackPressedEnabled;
    }

    @Override
    public void updateTipStatus(int num) {
    }

    /**
     * After this webView and handler are null, so reloadPage, the event handlers and the timeout
     * become no-ops; removing all handler callbacks cancels a pending timeout.
     */
    public void destroy() {
        // 释放刷新控件
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }

        // 释放webview
        if (webView != null) {
            WebViewHelper.release(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (webLoadListener != null) {
            webLoadListener = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    /**
     * Needs pullToRefreshWebView from initViews, since the web view is taken from it.
     */
    protected void initWebView() {
        // 获取WebView实例
        webView = pullToRefreshWebView.getRefreshableView();
        // 禁止过度滚动
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        // 初始化WebView设置
        WebViewHelper.setupWebView(getContext(), webView, cacheEnabled);

        webView.setWebChromeClient(new ProgressChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 while offline sets loadError, then progress 100 shows the
                // error view; a second 100 for the same load is skipped because pageFinished is
                // now true.
                if (!pageFinished && newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }

                    onRefreshComplete();

                    // The timeout already showed the error view; returning here leaves
                    // pageFinished false, so a later 100 for the same load runs this branch
                    // normally.
                    if (loadTimedOut) {
                        loadTimedOut = false;
                        return;
                    }

                    pageFinished = true;

                    if (!loadError) {
                        contentShown = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showRefreshView();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshView();
                        // Cleared once the error view is up so the next load starts without a
                        // stale error.
                        loadError = false;
                    }

                    // The load reached an outcome, so the pending timeout must not fire and
                    // overwrite it.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }

                    if (webLoadListener != null) {
                        webLoadListener.onComplete();
                    }

                    // Sent once per load; duration is measured from loadStartTime set in doLoad or
                    // on navigation.
                    if (!statisticsSent) {
                        Map<String, Object> map = new HashMap<>();
                        long loadFinishTime = System.currentTimeMillis();
                        map.put(StringDecoder.decode(""), loadFinishTime - loadStartTime);
                        map.put(StringDecoder.decode(""), view.getUrl());
                        StatisticsManager.getInstance(getContext()).trackEventWithMap(StringDecoder.decode(""), map);
                        statisticsSent = true;
                    }
                } else {
                    // Each progress step below 100 checks the network, so going offline mid-load
                    // turns the final 100 into the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadError = true;
                    }
                }

                // Every progress value, including 100, is passed on to the custom listener.
                if (webLoadListener != null) {
                    webLoadListener.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is reported as an error only if loadError is already set when the
                // title arrives.
                if (webLoadListener != null && loadError) {
                    webLoadListener.onError(title);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                reportLoadStats(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each navigation, including redirects, so a new page starts with clean
                // flags.
                loadError = false;
                contentShown = false;
                pageFinished = false;
                // 日志文本（输出已移除）
                StringDecoder.decode("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Below API 23 every error counts, as there is no frame information; on 23 and
                // above the request-based overload decides instead, and both report failure stats.
                if (Build.VERSION.SDK_INT < 23) {
                    loadError = true;
                    // 日志文本（输出已移除）
                    StringDecoder.decode("");
                }
                reportLoadStats(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时交由默认处理（取消加载）
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // URLs WebViewHelper claims are consumed; others are loaded here with an extra
                // header holding the current URL, and the load bookkeeping is reset as in doLoad,
                // but without the loading page or the timeout. Both branches return true so
                // WebView does not load the URL itself.
                boolean sytsemLinkIntercept = WebViewHelper.shouldInterceptUrl(getContext(), url);
                if (sytsemLinkIntercept) {
                    return true;
                } else {
                    contentShown = false;
                    loadError = false;
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(StringDecoder.decode(""), webView.getUrl());
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                    statisticsSent = false;
                    loadStatsReported = false;
                    pageFinished = false;
                    loadStartTime = System.currentTimeMillis();
                    if (webLoadListener != null) {
                        webLoadListener.onUrlLoaded(url);
                    }
                    return true;
                }
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only a main-frame failure marks the load as failed; subresource errors just
                // report stats.
                if (request.isForMainFrame()) {
                    loadError = true;
                    // 日志文本（输出已移除）
                    StringDecoder.decode("");
                }
                reportLoadStats(view, false);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

            }
        });

        // Attaches a callback that setOnScrollChangedCallback may have stored before the web view
        // existed.
        webView.setOnScrollChangedCallback(scrollChangedCallback);

        // A pull gesture goes through reloadPage, so it does a full reload only after an error.
        pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull OverlayBuilder refreshLayout) {
                if (webView != null) {
                    reloadPage();
                }
            }
        });
    }

    /**
     * Views must be found before initWebView uses pullToRefreshWebView; pull-to-refresh and
     * load-more start disabled.
     */
    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(v -> onNoDataClick(v));

        pageLoading = findViewById(R.id.page_loading);

        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        pullToRefreshWebView.setEnableLoadMore(false);
        enablePullToRefresh(false);

        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);

        initWebView();
    }

    /**
     * Switches doLoad to direct loadUrl mode for this and every later load.
     */
    public void loadUrl(String url, boolean attachDeviceInfo) {
        useJsLoad = false;
        this.firstUrl = url;
        this.attachDeviceInfo = attachDeviceInfo;
        doLoad();
    }

    protected void hideRefreshView() {
        ViewUtils.hide(pullToRefreshWebView);
    }

    /**
     * Order matters: views are bound before the handler and timeout task are created, and all are
     * ready before any doLoad can run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        EventBusUtil.register(this);
        initViews();
        initLoadState();
    }

    /**
     * Ends the pull animation and tells the proxy listener, whether the refresh was user-started
     * or not.
     */
    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    /**
     * Only messages with what equal to 0 are handled, and only while webMessageEnabled; the params
     * and callback id are turned into a call script evaluated in the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (webMessageEnabled) {
            if (event != null && webView != null) {
                final int what = event.getWhat();
                if (0 == what) {
                    WebMessageData data = event.getData();
                    String debugLog = StringDecoder.decode("") + data.getCallbackId();
                    WebViewHelper.evaluateJs(webView, WebViewHelper.buildCallScript(StringDecoder.decode(""), data.getParams(), data.getCallbackId()));
                }
            }
        }
    }

    /**
     * With a non-null payload, messages stay enabled only if it equals this view's unique flag; a
     * null payload or no interface turns them back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && webView != null) {
            final int what = event.getWhat();
            if (0 == what) {
                String uniqueFlag;
                if (webInterface != null && event.getData() != null) {
                    uniqueFlag = webInterface.getUniqueFlag();
                    webMessageEnabled = uniqueFlag.equals(event.getData());
                } else {
                    uniqueFlag = "";
                    webMessageEnabled = true;
                }
                String debugLog = StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("") + webMessageEnabled;
            }
        }
    }

    /**
     * Evaluates a page script only when resume and pause hooks are enabled.
     */
    public void onResumePage() {
        if (onResumeEnabled) {
            WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Dispatches a notify with this view's unique flag even when the resume and pause hooks are
     * disabled.
     */
    public void onPausePage() {
        if (webInterface != null) {
            WebViewHelper.dispatchNotify(0, webInterface.getUniqueFlag());
        }
        if (onResumeEnabled) {
            WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * When 30 s pass without an outcome, the load is marked both failed and timed out, the pull
     * animation stops and the error view replaces the page.
     */
    protected void initTimeoutTask() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                loadTimedOut = true;
                loadError = true;

                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.finishRefresh();
                }

                hideWebView();

                hideLoadingPage();

                showErrorView();
            }
        };
    }

    /**
     * Resets every one-shot flag and the start time first, so stats and the 100-percent branch
     * apply to this load.
     */
    protected void doLoad() {
        statisticsSent = false;
        loadStatsReported = false;
        pageFinished = false;
        loadTimedOut = false;

        loadStartTime = System.currentTimeMillis();

        // Nothing is shown or loaded until both the web view and the JS interface exist; the
        // statistics event below is still sent.
        if (webView != null) {
            if (webInterface != null) {
                contentShown = false;
                loadError = false;

                showLoadingPage();

                onRefreshComplete();

                hideErrorView();

                hideWebView();

                // Removing before posting keeps a single pending timeout when doLoad runs again.
                if (handler != null && timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                    handler.postDelayed(timeoutRunnable, timeoutMillis);
                }

                // Any exception while building the data skips the load, while the loading page and
                // the timeout stay active, so the error view appears after 30 s.
                try {
                    JSONObject postData = new JSONObject();
                    Map<String, String> extraHeaders = new HashMap<>();

                    // The same ad-path JSON goes into the post data and, as a string, into a
                    // request header.
                    if (adPath != null) {
                        JSONObject adJson = new JSONObject();
                        adJson.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                        adJson.put(StringDecoder.decode(""), adPath.getActivitySource());
                        postData.put(StringDecoder.decode(""), adJson);
                        extraHeaders.put(StringDecoder.decode(""), adJson.toString());
                    }

                    if (attachDeviceInfo) {
                        JSONObject deviceInfo = ReportUtils.buildReportParams(getContext());
                        postData.put(StringDecoder.decode(""), deviceInfo);
                        extraHeaders.put(StringDecoder.decode(""), deviceInfo.toString());

                        postData.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader());
                        extraHeaders.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader().toString());
                    }

                    if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                        JSONObject extras = new JSONObject(extraParams);
                        Iterator<String> iterator = extras.keys();

                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            postData.put(key, extras.get(key));
                        }
                    }

                    // In JS mode the post data is handed to WebViewHelper; in direct mode only
                    // extraHeaders reach the server, and the post data just decides whether
                    // headers are sent.
                    if (useJsLoad) {
                        WebViewHelper.loadPageWithParams(webView, firstUrl, postData);
                    } else {
                        DWebView loadWeb = webView;
                        String postStr = postData.toString();
                        // post数据为空时不带请求头加载
                        if (!TextUtils.isEmpty(postStr) && !postStr.equals(StringDecoder.decode(""))) {
                            loadWeb.loadUrl(this.firstUrl, extraHeaders);
                            SensorsDataAutoTrackHelper.loadUrl2(loadWeb, this.firstUrl, extraHeaders);
                        } else {
                            loadWeb.loadUrl(this.firstUrl);
                            SensorsDataAutoTrackHelper.loadUrl2(loadWeb, this.firstUrl);
                        }
                    }
                } catch (Exception e) {
                    // 加载参数组装失败时忽略
                }
            }
        }

        // Reported for each doLoad with a URL, even when nothing was loaded.
        if (firstUrl != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), firstUrl);
            StatisticsManager.getInstance(getContext()).trackEventWithMap(StringDecoder.decode(""), map);
        }
    }

    /**
     * Older-style single-file request; dropped when no file chooser callback is set.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    /**
     * Starts the refresh on the pull view; does nothing before initViews or after destroy.
     */
    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        doLoad();
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setCusWebLoadListener(WebViewCallback callback) {
        this.webLoadListener = callback;
    }

    public void setFileChooserCallBack(ProgressChromeClient.WebViewHost callback) {
        fileChooserCallBack = callback;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        this.refreshProxyListener = listener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback callback) {
        scrollChangedCallback = callback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(callback);
        }
    }

    /**
     * getActivity may be null when the context is not an Activity.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {
        if (excitationBean != null) {
            DayRewardExitTipDialog dialog = new DayRewardExitTipDialog(getActivity());
            dialog.show(excitationBean);
        }
    }

    /**
     * Multi-file request, forwarded the same way as openFileChooserCallBack.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> fileValueCallback) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.showFileChooserCallBack(fileValueCallback);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(pageLoading);
    }

    private DayRewardFloatView rewardFloatView;

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached and reused for later
     * calls.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {
        if (rewardFloatView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(excitationBean);
    }

}
