/*
 * Hosts a single web page in a WebView and adapts the screen around it. Launch options are read
 * from the Intent before the layout is built, because full-screen mode must be requested before
 * setContentView. initView wires the bars, the error, loading and pull-to-refresh views, the
 * JavaScript bridge objects, and two clients that re-issue each navigation with request-header
 * parameters. Load state lives in shared flags (loadFailed, pageFinished, timeoutFlag,
 * networkErrorShown). reloadPage, the 30-second timeout runnable and the error callbacks write
 * those flags, and the chrome client reads them once progress reaches 100 to show either the page
 * or the error view. Bus events and the bridge's container calls (reload, close, tips, action
 * buttons, file choosing) steer the page from outside.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.CountdownTimerHelper;
import com.xm.ark.adcore.utils.common.SoftKeyboardAdjuster;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.utils.graphics.UriPathResolver;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.CloseCallback;
import unnamed.SdkVersionChecks;
import unnamed.HudongAdLoader;
import unnamed.JsInterfaceRegistry;
import unnamed.NoOpAdCallback;
import unnamed.OnRefreshListener;
import unnamed.OverlayBuilder;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * Serves as the container that bridge objects call back into, and as the host the chrome client is
 * built with; the file-chooser overrides below only store the callbacks that onActivityResult or
 * cancelFileChooser later complete.
 */
public class CommonWebViewActivity extends BaseActivity
        implements IBaseWebViewContainer, ProgressChromeClient.WebViewHost {
    private final int windowFlag = 1;
    /**
     * Read once at construction from the core facade's debug switch, then passed to
     * WebViewHelper.setupWebView in initView.
     */
    private final boolean sdkEnabled = AdCoreFacade.isDebug();
    private final String className = this.getClass().getSimpleName();
    /**
     * Delay, in milliseconds, before loadTimeoutTask shows the error view: 30 * 1000 = 30000 ms.
     * reloadPage re-posts the task each time, and the chrome client removes it once progress
     * reaches 100.
     */
    private final long loadTimeoutMillis = 30 * 1000L;

    /**
     * Only the value 1 is checked. It hides the fade status view and makes the refresh layout and
     * web view backgrounds transparent.
     */
    protected int displayMode;
    protected String pageTitle;
    protected String pageTag;
    protected String targetUrl;
    /**
     * Shows the action bar when the page is not full screen and has no guide bar. initView forces
     * it to true whenever pageTitle is non-empty.
     */
    protected boolean loadingEnabled;
    /**
     * When true, the system back key first walks the web view's history before closing the
     * activity.
     */
    protected boolean webBackEnabled;
    /**
     * Set only through enableReloadWhenLogin. A user id change event with what == 1 reloads the
     * page only while this is true.
     */
    protected boolean reloadWhenLogin;
    protected boolean resumeJsEnabled;
    /**
     * While true, back presses run a page script instead of navigating, but only once pageFinished
     * is true and loadFailed is false.
     */
    protected boolean backPressInterceptEnabled;
    /**
     * Chooses between WebViewHelper.loadPageWithParams (parameters as JSON) and WebView.loadUrl
     * with the extra map as HTTP headers.
     */
    protected boolean useNativeBridge;
    protected boolean guideBarEnabled;
    protected boolean fullScreen;
    /**
     * A JSON object string whose top-level keys are copied into the load parameters after the
     * header entries, so a matching key replaces them.
     */
    protected String jsonParams;
    protected String extraParam;
    /**
     * When non-empty, onPageFinished builds and loads an extra URL that embeds this value.
     */
    protected String extraQuery;
    /**
     * Fully qualified class name; setupJsInterfaces instantiates it with its no-argument
     * constructor and attaches it to the web view.
     */
    protected String jsInterfaceClass;
    /**
     * Defaults to true here and in parseIntent. When false, neither the phead JSON nor the request
     * header is added to a load.
     */
    protected boolean sendPheadParams = true;

    private ObservableWebView webView;
    private CommonErrorView errorView;
    private SoftKeyboardAdjuster activityHelper;
    private SceneSdkBaseWebInterface jsInterface;
    private CommonPageLoading pageLoadingView;
    /**
     * Main-looper handler that runs the timeout and hide-progress runnables. onDestroy sets it to
     * null, and every poster checks for null first, so nothing is scheduled after teardown.
     */
    private Handler mainHandler;
    private Runnable loadTimeoutTask;
    private HashMap<String, String> headers = new HashMap<>();
    private String statusBarColor = StringDecoder.decode("");
    private String titleColor = StringDecoder.decode("");
    private boolean darkBackIcon = true;
    private boolean statusBarHidden = true;
    /**
     * Set by the error callbacks, by the offline check in onProgressChanged and by the timeout. It
     * is read when progress reaches 100 to choose between the page and the error view, and reset
     * at each new load.
     */
    private boolean loadFailed = false;
    /**
     * True only after a load reaches progress 100 without failure. It gates the page-script
     * handling of back presses.
     */
    private boolean pageFinished = false;
    /**
     * Raised by the timeout runnable so that a late progress-100 callback for the same load only
     * clears this flag, and the error view stays on screen.
     */
    private boolean networkErrorShown = false;
    private boolean reloadPending = false;
    private boolean webViewPaused = false;
    /**
     * Single-Uri and Uri-array chooser callbacks. When a picked image exists, onActivityResult
     * fills the single-Uri one first. With no result, both get null.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Path of a captured photo, relative to the external storage directory. onActivityResult
     * appends it to that directory for request code 10001.
     */
    private String photoFilePath;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeListener;

    private long loadStartTime;
    private CloseCallback closeCallback;

    private CommonPullToRefreshWebView refreshWebView;
    protected CommonActionBar actionBar;
    private ActionBarButtonController actionButtonController;

    private TextView titleView;
    private IconImageView menuIcon;
    private ImageView backButton;
    private ImageView closeButton;
    private ProgressBar progressBar;
    private Runnable hideProgressTask;
    private View guideBar;
    private View energyTip;
    private View energyCloseTip;

    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;

    private WebTaskView webTaskView;
    private boolean taskViewEnabled = false;
    /**
     * False until the first overridden URL load. That first load only sets it, and each later load
     * tells the task view the page changed.
     */
    private boolean taskViewShown = false;

    private boolean shouldRedirect = false;
    private boolean loadCancelled = false;
    /**
     * Makes the progress-100 branch in onProgressChanged run at most once per load. reloadPage,
     * onPageStarted and shouldOverrideUrlLoading clear it.
     */
    private boolean timeoutFlag = false;
    /**
     * Written by onWebNotifyEvent and read by onWebMessageEvent. While false, message events are
     * ignored.
     */
    private boolean isOwnEvent = true;

    private SceneAdPath adPath;

    /**
     * The order here matters. parseIntent must run first because fullScreen, statusBarHidden and
     * displayMode are read below. Both runnables must exist before reloadPage posts the timeout,
     * and initView must create webView and jsInterface, or reloadPage loads nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            parseIntent(getIntent());
            // Registers the bus subscribers declared below. onDestroy unregisters them.
            EventBusUtil.register(this);
            if (fullScreen) {
                // Window features have to be requested before setContentView, which is why this
                // precedes the layout inflation.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Passes the inverse of statusBarHidden, so the default (hidden = true) passes false.
            StatusBarUtil.setTranslate(this, !statusBarHidden);
            setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
            if (displayMode == 1) {
                findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
            }
            activityHelper = new SoftKeyboardAdjuster(this);
            mainHandler = new Handler(Looper.getMainLooper());
            // Both runnables are created once and reused for the activity's lifetime. They are
            // removed and nulled in onDestroy.
            createLoadTimeoutTask();
            createHideProgressTask();
            initView();
            // Runs after initView because setupWebViewListeners, called on first inflation, uses
            // webView.
            showTaskView();
            reloadPage();
            loadMenuAd();
            // Captured once. finish() invokes it, and onDestroy drops the reference.
            closeCallback = JsInterfaceRegistry.getInstance().getCloseCallback();
        }

    /**
     * Releases the web view as soon as the window detaches. onDestroy checks for null, so the same
     * view is not released twice.
     */
    @Override
    public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (webView != null) {
                WebViewHelper.release(webView);
                webView = null;
            }
            if (webTaskView != null) {
                webTaskView.release();
            }
        }

    /**
     * Each resume sends notify code 0 with this page's interface flag through WebViewHelper.
     * onWebNotifyEvent compares an event's data against the same flag to set isOwnEvent.
     */
    @Override
    protected void onResume() {
            super.onResume();
            if (jsInterface != null) {
                WebViewHelper.dispatchNotify(0, jsInterface.getUniqueFlag());
            }
            if (resumeJsEnabled) {
                // Runs a fixed resume script only when the page or the Intent enabled lifecycle
                // scripts.
                WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
            }
        }

    @Override
    protected void onPause() {
                super.onPause();
                if (resumeJsEnabled) {
                    WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
                }
            }

    /**
     * Tears down in an order that keeps later callbacks harmless. The handler's callbacks are
     * removed before it is nulled, so the timeout or hide-progress runnables cannot touch views
     * after they are dropped.
     */
    @Override
    public void onDestroy() {
            super.onDestroy();
            if (webView != null) {
                WebViewHelper.release(webView);
                webView = null;
            }
            if (jsInterface != null) {
                jsInterface.destroy();
                jsInterface = null;
            }
            if (pageLoadingView != null) {
                pageLoadingView.clearAnimation();
                pageLoadingView = null;
            }
            if (errorView != null) {
                errorView.setRefrshBtClickListner(null);
                errorView = null;
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacks(loadTimeoutTask);
                mainHandler.removeCallbacks(hideProgressTask);
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            loadTimeoutTask = null;
            if (activityHelper != null) {
                activityHelper.detach();
                activityHelper = null;
            }
            if (actionButtonController != null) {
                actionButtonController.destroy();
                actionButtonController = null;
            }
            if (closeCallback != null) {
                closeCallback = null;
            }
            EventBusUtil.unregister(this);
        }

    /**
     * The close callback runs after super.finish(). It is read here rather than in onDestroy,
     * which clears it.
     */
    @Override
    public void finish() {
            super.finish();
            if (closeCallback != null) {
                closeCallback.onClose();
            }
        }

    /**
     * Request code 10000 comes from openImagePicker (gallery) and 10001 from a photo capture. Only
     * RESULT_OK results are processed, on a worker thread, because decoding and inserting into the
     * media store are slow. A cancelled result sends null to the pending chooser callbacks, and
     * any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if ((requestCode == 10000 || requestCode == 10001) && Activity.RESULT_OK == resultCode) {
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String imagePath = null;
                            Uri resultUri = null;

                            // A gallery pick resolves the returned content Uri to a file path. A
                            // capture looks for the photo file and uses it only if it exists and
                            // is a regular file.
                            if (10000 == requestCode) {
                                if (data.getData() != null) {
                                    // 选择图片
                                    imagePath = UriPathResolver.getPath(getApplicationContext(), data.getData());
                                }
                            } else {
                                // 拍照
                                File file = new File(Environment.getExternalStorageDirectory() + photoFilePath);
                                if (file.exists() && file.isFile()) {
                                    imagePath = file.getPath();
                                }
                            }

                            if (imagePath != null) {
                                // Decodes with sampling bounded by 1280 x 1280, so a large photo
                                // is loaded at reduced size instead of full resolution.
                                Bitmap bitmap = UriPathResolver.decodeSampledBitmapFromFile(imagePath, 1280, 1280);
                                if (bitmap != null) {
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG,80, baos);
                                    // Saves the bitmap to the media store with a title ending in
                                    // the current time in milliseconds, and hands the page the
                                    // resulting content Uri instead of a raw file path.
                                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null);
                                    resultUri = Uri.parse(path);
                                }
                            }
                            // Only acts if the page is waiting on a chooser. With a Uri, the
                            // single-Uri callback wins and only the used callback is cleared.
                            if (fileChooserCallback != null || filePathCallbacks != null) {
                                if (resultUri != null) {
                                    if (fileChooserCallback != null) {
                                        fileChooserCallback.onReceiveValue(resultUri);
                                        fileChooserCallback = null;
                                    } else {
                                        filePathCallbacks.onReceiveValue(new Uri[]{resultUri});
                                        filePathCallbacks = null;
                                    }
                                } else {
                                    // A failed decode or a missing file reports null, so the
                                    // page's file input completes without a file.
                                    if (fileChooserCallback != null) {
                                        fileChooserCallback.onReceiveValue(null);
                                    }
                                    if (filePathCallbacks != null) {
                                        filePathCallbacks.onReceiveValue(null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } else if (Activity.RESULT_CANCELED == resultCode) {
                // 用户取消掉系统的文件选择器
                cancelFileChooser();
            }
        }

    /**
     * Checks three options in turn: hand the press to the page script when interception is on and
     * the page loaded cleanly; step back in history when allowed; otherwise close.
     */
    @Override
    public void onBackPressed() {
            if (backPressInterceptEnabled && webView != null && pageFinished && !loadFailed) {
                WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
            } else if (webBackEnabled && webView.canGoBack()) {
                // 可以回退，webview切换
                webView.goBack();
                // After going back, the close button is shown only if there is still history
                // behind the new page.
                updateCloseButton();
            } else {
                // 页面关闭
                validatePageTag();
                super.onBackPressed();
            }
        }

    /**
     * Starts a fresh load of targetUrl. It resets the per-load flags, shows the loading page,
     * restarts the 30-second timeout and builds the request parameters. Without both the web view
     * and the bridge object it only resets the timing fields and loads nothing.
     */
    protected void reloadPage() {
            loadStartTime = System.currentTimeMillis();
            shouldRedirect = false;
            loadCancelled = false;
            timeoutFlag = false;
            if (webView != null && jsInterface != null) {
                pageFinished = false;
                loadFailed = false;
                showLoadingPage();
                // Ends any running pull-to-refresh spinner, since refreshWebPage may have called
                // this method.
                onRefreshComplete();
                hideErrorView();
                if (!fullScreen && loadingEnabled) {
                    showActionBar();
                }
                // Removing before posting makes repeated reloads restart the 30-second window
                // instead of stacking several timeouts.
                if (mainHandler != null && loadTimeoutTask != null) {
                    mainHandler.removeCallbacks(loadTimeoutTask);
                    mainHandler.postDelayed(loadTimeoutTask, loadTimeoutMillis);
                }
                try {
                    // The same values go into two shapes: JSON objects in json for the
                    // native-bridge path, and their toString() forms in extra, which loadUrl sends
                    // as HTTP headers.
                    JSONObject json = new JSONObject();
                    HashMap extra = new HashMap();
                    if (sendPheadParams) {
                        JSONObject phead = NetSeverUtils.getPheadJson(getApplicationContext());
                        phead.put(StringDecoder.decode(""), AdCoreFacade.getLogoutUiStyle().toString());
                        json.put(StringDecoder.decode(""), phead);
                        extra.put(StringDecoder.decode(""), phead.toString());
                        json.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader());
                        extra.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader().toString());
                    }
                    String guestInfo = jsonParams;

                    // Merging happens after the header entries. For example, jsonParams {"a":1}
                    // adds key a to json, but nothing is added to the extra header map.
                    if (guestInfo != null && !TextUtils.isEmpty(guestInfo)) {
                        JSONObject bodyJson = new JSONObject(guestInfo);
                        Iterator<String> keys = bodyJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            json.put(key, bodyJson.get(key));
                        }
                    }
                    // With the native bridge, only json is used and extra is ignored.
                    if (useNativeBridge) {
                        WebViewHelper.loadPageWithParams(webView, targetUrl, json);
                    } else {
                        String jsonExtra = json.toString();
                        // An empty serialization, or one equal to a fixed constant, loads without
                        // headers; otherwise the extra map is sent as request headers.
                        if (TextUtils.isEmpty(jsonExtra) || jsonExtra.equals(StringDecoder.decode(""))) {
                            webView.loadUrl(targetUrl);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, targetUrl);
                        } else {
                            webView.loadUrl(targetUrl, extra);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, targetUrl, extra);
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, for example malformed jsonParams, skips the load. The
                    // timeout was already posted, so the error view appears after 30 seconds.
                    e.printStackTrace();
                }
            }
        }

    /**
     * Defaults when an extra is absent: displayMode 0; sendPheadParams, loadingEnabled,
     * darkBackIcon and statusBarHidden true; the other flags false; the strings null.
     */
    protected void parseIntent(Intent intent) {
            displayMode = intent.getIntExtra(StringDecoder.decode(""), 0);
            pageTitle = intent.getStringExtra(StringDecoder.decode(""));
            targetUrl = intent.getStringExtra(StringDecoder.decode(""));
            sendPheadParams = intent.getBooleanExtra(StringDecoder.decode(""), true);
            useNativeBridge = intent.getBooleanExtra(StringDecoder.decode(""), false);
            guideBarEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
            pageTag = intent.getStringExtra(StringDecoder.decode(""));
            backPressInterceptEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
            resumeJsEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
            fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
            loadingEnabled = intent.getBooleanExtra(StringDecoder.decode(""), true);
            jsonParams = intent.getStringExtra(StringDecoder.decode(""));
            webBackEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
            extraParam = intent.getStringExtra(StringDecoder.decode(""));
            extraQuery = intent.getStringExtra(StringDecoder.decode(""));
            jsInterfaceClass = intent.getStringExtra(StringDecoder.decode(""));
            taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);

            // Either color may come back null or malformed. setupStatusBar and initView catch the
            // parse failure and fall back to a fixed color.
            statusBarColor = intent.getStringExtra(StringDecoder.decode(""));
            titleColor = intent.getStringExtra(StringDecoder.decode(""));
            darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
            statusBarHidden = intent.getBooleanExtra(StringDecoder.decode(""), true);

            // A fresh path is always created. Entrance and source fall back to fixed default
            // strings when the extras lack them.
            adPath = new SceneAdPath();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String entrance = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                String source = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                adPath.setActivityEntrance(entrance);
                adPath.setActivitySource(source);
            }
        }

    /**
     * Called for each navigation that passes through shouldOverrideUrlLoading, and only used when
     * the task view is enabled and inflated.
     */
    private void onPageUrlLoading(WebView webView, String url) {
            if (taskViewEnabled && webTaskView != null) {
                // The first navigation is the page's own load, so it only marks the view as shown.
                // Each later one counts as a page change.
                if (taskViewShown) {
                    webTaskView.onPageChanged();
                }
                taskViewShown = true;
                return;
            }
        }

    /**
     * At 100 the bar is hidden 300 ms later. Below 100, any pending hide is cancelled and the bar
     * is shown, so a new load that starts during the 300 ms keeps the bar visible.
     */
    private void updateProgress(int progress) {
            progressBar.setProgress(progress);
            if (progress >= 100) {
                if (mainHandler != null && hideProgressTask != null) {
                    mainHandler.postDelayed(hideProgressTask, 300);
                }
            } else {
                if (mainHandler != null && loadTimeoutTask != null) {
                    mainHandler.removeCallbacks(hideProgressTask);
                }
                ViewUtils.show(progressBar);
            }
        }

    /**
     * Pull-to-refresh handler. After a failed load it runs a full reloadPage; otherwise it asks
     * the loaded page to refresh itself through a script.
     */
    private void refreshWebPage() {
            if (webView != null) {
                if (loadFailed) {
                    reloadPage();
                } else {
                    WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
                }
            }
        }

    /**
     * Permission granted opens the gallery picker; denied completes the pending chooser callbacks
     * with null so the page's file input is released.
     */
    protected void requestFilePermission() {
            PermissionManager.getInstance().requestPermissionWithCallbacks(
                    this,
                    StringDecoder.decode(""),
                    new Runnable() {
                        @Override
                        public void run() {
                            openImagePicker();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            cancelFileChooser();
                        }
                    });
        }

    /**
     * Uses request code 10000, which onActivityResult treats as a gallery pick.
     */
    protected void openImagePicker() {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(""));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
            startActivityForResult(intent, 10000);
        }

    /**
     * Forwards code-0 messages to the page as a script call carrying the params and callback id.
     * Events are skipped while isOwnEvent is false or after the web view was released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
            if (!isOwnEvent || event == null || webView == null) {
                return;
            }

            if (event.getWhat() == 0) {
                WebMessageData data = event.getData();
                String js = WebViewHelper.buildCallScript(StringDecoder.decode(""), data.getParams(), data.getCallbackId());
                WebViewHelper.evaluateJs(webView, js);
            }
        }

    /**
     * For code 0, this page treats later messages as its own only if the event data equals its
     * interface flag. Missing data or a missing interface counts as its own. For example, flag X
     * with event data Y sets isOwnEvent to false until an event with X or with no data arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || webView == null) {
            return;
        }

        if (event.getWhat() == 0) {
            String uniqueFlag = "";
            if (jsInterface != null && event.getData() != null) {

                uniqueFlag = jsInterface.getUniqueFlag();
                isOwnEvent = uniqueFlag.equals(event.getData());

            } else {
                isOwnEvent = true;
            }
        }
    }

    /**
     * A user id change event with what == 1 reloads the page, but only if the page asked for that
     * through enableReloadWhenLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
            if (event == null || webView == null) {
                return;
            }
            if (event.getWhat() == 1) {
                if (reloadWhenLogin) {
                    reloadPage();
                }
            }
        }

    /**
     * Only stores the callback; no picker is launched from this path.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
            fileChooserCallback = uploadMsg;
        }

    /**
     * Stores the callback, then asks for the file permission only when targetUrl contains a fixed
     * substring. Otherwise the callback stays stored and no picker opens.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
            filePathCallbacks = uploadMsg;
            if (targetUrl.contains(StringDecoder.decode(""))) {
                requestFilePermission();
            }
        }

    @Override
    public ViewGroup getBannerContainer() {
            return bannerContainer;
        }

    @Override
    public Activity getActivity() {
            return this;
        }

    @Override
    public void reload() {
            reloadPage();
        }

    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExcitationBean) {

        }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExcitationBean) {

        }

    @Override
    public void pullToRefresh() {
            if (refreshWebView != null) {
                refreshWebView.autoRefresh();
            }
        }

    /**
     * Also called by reloadPage, so a pull-triggered reload stops the spinner as soon as the new
     * load starts.
     */
    @Override
    public void onRefreshComplete() {
            if (refreshWebView != null) {
                refreshWebView.finishRefresh();
            }
        }

    /**
     * initView disables pulling. The page can turn it on through this container call.
     */
    @Override
    public void enablePullToRefresh(boolean pullEnabled) {
            if (refreshWebView != null) {
                refreshWebView.setEnableRefresh(pullEnabled);
            }
        }

    /**
     * Goes through finish(), so the registered close callback runs.
     */
    @Override
    public void close() {
            finish();
        }

    @Override
    public void enableOnBackPressed(boolean enabled) {
            backPressInterceptEnabled = enabled;
        }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
            resumeJsEnabled = enabled;
        }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
            reloadWhenLogin = enabled;
        }

    @Override
    public ViewGroup getNativeAdGroup() {
            return nativeAdGroup;
        }

    /**
     * Parses the button list JSON and binds it into the action bar's menu container together with
     * the web view. The controller is created on first use and destroyed in onDestroy. Calls that
     * arrive after destruction are ignored.
     */
    @Override
    public void setActionButtons(String buttons) {
            if (isDestroyed()) {
                return;
            }
            if (actionButtonController == null) {
                actionButtonController = new ActionBarButtonController(getApplicationContext());
            }
            // Malformed JSON throws out of this method, because there is no catch here.
            ActionBarButtonList buttonList = JSON.parseObject(buttons, ActionBarButtonList.class);
            actionButtonController.bind(buttonList, actionBar.getMenuContainer(), webView);
        }

    /**
     * Type 1 adds a wrap-content tip, and type 3 adds a full-size tip that hides itself when
     * tapped. Types 2 and 4 hide the respective tip, and any other value hides both. Tips are
     * added to the content view of whichever activity is on top.
     */
    @Override
    public void updateTipStatus(int type) {
            View contentView;
            switch (type) {
                case 1:
                case 3:
                    if (type == 1) {
                        try {
                            // A top activity that is missing or has no ViewGroup content view is
                            // caught and logged, so the tip is simply not shown.
                            contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                            if (contentView instanceof ViewGroup) {
                                energyTip = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                                ViewGroup viewGroup = (ViewGroup) contentView;
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                viewGroup.addView(energyTip, params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                            if (contentView instanceof ViewGroup) {
                                energyCloseTip = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                                energyCloseTip.setOnClickListener(new View.OnClickListener() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(View v) {
                                        if (energyCloseTip != null) {
                                            energyCloseTip.setVisibility(View.GONE);
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                ViewGroup viewGroup = (ViewGroup) contentView;
                                // MATCH_PARENT makes this tip cover the whole content area until
                                // it is tapped or type 4 hides it.
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                viewGroup.addView(energyCloseTip, params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (energyTip != null) {
                        energyTip.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (energyCloseTip != null) {
                        energyCloseTip.setVisibility(View.GONE);
                    }
                    break;
                default:
                    if (energyTip != null) {
                        energyTip.setVisibility(View.GONE);
                    }
                    if (energyCloseTip != null) {
                        energyCloseTip.setVisibility(View.GONE);
                    }
            }
        }

    @Override
    public void showLoadingPage() {
            ViewUtils.show(pageLoadingView);
        }

    @Override
    public void hideLoadingPage() {
            ViewUtils.hide(pageLoadingView);
        }

    @Override
    public void showLoadingDialog() {

        }

    @Override
    public void hideLoadingDialog() {
        }

    /**
     * Countdown tick handler started by showTaskView; each tick adds a fixed 500 to the task
     * view's progress.
     */
    private void onTaskProgress(int progress) {
            webTaskView.addProgress(500);
        }

    /**
     * Fires 30 s after reloadPage unless progress reached 100 first. It marks the load failed and
     * swaps the web view for the error view.
     */
    private void createLoadTimeoutTask() {
            loadTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Setting networkErrorShown makes a later progress-100 callback for this load
                    // return early and leave the error view in place.
                    networkErrorShown = true;
                    loadFailed = true;
                    hideWebView();
                    hideLoadingPage();
                    hideLoadingDialog();
                    showErrorView();
                }
            };
        }

    /**
     * Posted 300 ms after progress reaches 100, and removed whenever progress drops below 100.
     */
    private void createHideProgressTask() {
            hideProgressTask = new Runnable() {
                @Override
                public void run() {
                    ViewUtils.hide(progressBar);
                }
            };
        }

    /**
     * The bar's back button steps back in history when it can and otherwise closes. The close
     * button always closes. Both only act while the web view exists.
     */
    private void createClickListeners() {
            backClickListener = new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            updateCloseButton();
                        } else {
                            finish();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            closeListener = new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
        }
    /**
     * Builds the screen in dependency order: colors and action bar, bar visibility, error and
     * loading views, the refresh layout and its web view, then the bridge objects before
     * setupWebView and the two clients. Progress and ad container views are looked up last.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
            actionBar = (CommonActionBar) findViewById(R.id.actionbar);

            setupStatusBar();

            actionBar.setTitle(pageTitle);
            int titleColorRes;
            // A missing or malformed title color falls back to a fixed color, and the result also
            // colors the menu text.
            try {
                titleColorRes = Color.parseColor(titleColor);
            } catch (Exception ex) {
                titleColorRes = Color.parseColor(StringDecoder.decode(""));
            }
            actionBar.getTitle().setTextColor(titleColorRes);
            actionBar.getMenu().setTextColor(titleColorRes);
            // darkBackIcon picks the black back arrow (the default); otherwise the white one.
            actionBar.getBackButton().setImageResource(
                    darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
            actionBar.setBackButtonOnClickListener(view -> onBackButtonClick(view));


            createClickListeners();
            guideBar = findViewById(R.id.webview_guide_bar);
            titleView = findViewById(R.id.outter_webview_title);
            titleView.setText(pageTitle);
            backButton = findViewById(R.id.outter_webview_back_bt);
            backButton.setOnClickListener(backClickListener);
            closeButton = findViewById(R.id.outter_webview_close_bt);
            closeButton.setOnClickListener(closeListener);
            menuIcon = findViewById(R.id.menu_img);
            menuIcon.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 如果有设定标题，强制loading开关为true（不区分是否全屏）
            if (!TextUtils.isEmpty(pageTitle)) {
               // A non-empty Intent title forces the action bar on, full screen or not.
               loadingEnabled = true;
            }
            // Full screen hides both bars and the fade status view. Otherwise the action bar needs
            // loadingEnabled and no guide bar, so the two bars are never shown together.
            if (fullScreen) {
                hideActionBar();
                hideGuideBar();
                findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
            } else {
                if (loadingEnabled && !guideBarEnabled) {
                    showActionBar();
                } else {
                    hideActionBar();
                }
                if (guideBarEnabled) {
                    showGuideBar();
                } else {
                    hideGuideBar();
                }
            }

            // The retry button on the error view restarts the whole load through reloadPage.
            errorView = (CommonErrorView) findViewById(R.id.no_data_view);
            errorView.setRefrshBtClickListner(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // 重新加载页面
                    reloadPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            pageLoadingView = (CommonPageLoading) findViewById(R.id.page_loading);
            refreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
            // Pulling starts disabled, and the page can enable it later.
            enablePullToRefresh(false);
            refreshWebView.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(@NonNull OverlayBuilder refreshLayout) {
                    refreshWebPage();
                }
            });
            webView = refreshWebView.getRefreshableView();
            // displayMode 1 makes both the refresh layout and the web view transparent, so the
            // layout behind the page shows through.
            if (displayMode == 1) {
                refreshWebView.setBackgroundColor(Color.TRANSPARENT);
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.getBackground().setAlpha(0);
            }
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The bridge objects are added before setupWebView configures the view and before the
            // first load in reloadPage.
            setupJsInterfaces();
            WebViewHelper.setupWebView(getApplicationContext(), webView, sdkEnabled);
            // Drives the progress bar and settles each load at progress 100. Success shows the
            // page and reapplies the bar rules; failure shows the error view.
            webView.setWebChromeClient(new ProgressChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    updateProgress(newProgress);
                    // timeoutFlag makes this block run once per load, even if progress 100 is
                    // reported again.
                    if (!timeoutFlag && newProgress >= 100) {
                        // The timeout already showed the error view for this load, so only the
                        // marker is cleared.
                        if (networkErrorShown) {
                            // 当前网路加载是完成的
                            networkErrorShown = false;
                            return;
                        }
                        timeoutFlag = true;
                        // Repeats initView's visibility rules because reloadPage may have shown
                        // the action bar while loading.
                        if (!loadFailed) {
                            pageFinished = true;

                            hideLoadingPage();
                            hideErrorView();
                            if (fullScreen) {
                                hideActionBar();
                                hideGuideBar();
                                findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                            } else {
                                if (loadingEnabled && !guideBarEnabled) {
                                    showActionBar();
                                } else {
                                    hideActionBar();
                                }
                                if (guideBarEnabled) {
                                    showGuideBar();
                                } else {
                                    hideGuideBar();
                                }
                            }
                            showWebView();
                            updateCloseButton();
                        } else {
                            // 页面加载失败，需要进行加载失败的操作
                            showErrorView();
                            hideLoadingPage();
                            hideLoadingDialog();
                            hideWebView();
                            // After the error view is shown the flag is reset, so the next
                            // onPageStarted or reload begins clean.
                            loadFailed = false;
                        }
                        // A load that settled, either way, cancels the pending timeout.
                        if (mainHandler != null && loadTimeoutTask != null) {
                            mainHandler.removeCallbacks(loadTimeoutTask);
                        }
                    } else {
                        // Below 100, a lost connection marks the load failed, so reaching 100
                        // shows the error view. For example, offline at progress 10 sets
                        // loadFailed, and at 100 the error view replaces the page.
                        if (!Machine.isNetworkOK(getApplicationContext())) {
                            loadFailed = true;
                        }
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                    // An Intent title always wins, so page titles only fill the bars when none was
                    // given.
                    if (!TextUtils.isEmpty(pageTitle)) {
                        return;
                    }

                    titleView.setText(title != null ? title : "");
                    actionBar.setTitle(title == null ? "" : title);
                }
            });
            webView.setWebViewClient(new WebViewClient() {

                // When extraQuery is set, every finished page load is followed by loading a URL
                // built from fixed fragments, the request header JSON with one substring replaced,
                // and extraQuery.
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    if (!TextUtils.isEmpty(extraQuery)) {
                        String noticeData = StringDecoder.decode("") + AdCoreFacade.buildRequestHeader().toString().replace(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("");
                        String RNDATA = noticeData + StringDecoder.decode("");
                        String REALDATA = RNDATA + StringDecoder.decode("") + extraQuery + StringDecoder.decode("");
                        String ProtocolType = REALDATA + StringDecoder.decode("");
                        String WebviewProtocol = ProtocolType + StringDecoder.decode("");

                        String JS = StringDecoder.decode("") + WebviewProtocol;
                        webView.loadUrl(JS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, JS);
                    }
                }

                // Each started load resets the per-load flags, so a failure on an earlier page
                // does not carry over.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    loadFailed = false;
                    pageFinished = false;
                    timeoutFlag = false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Below Android M only this older callback fires. From M on, the request-based
                    // overload below decides, which keeps the flag from being set twice.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        loadFailed = true;
                    }
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // 只在主页面显示错误时在进行，错误提示页面
                    if (request.isForMainFrame()) {
                        // Only main-frame failures count. Failed images or scripts do not replace
                        // the page with the error view.
                        loadFailed = true;
                    }
                }

                // Certificate errors always cancel the request. For a main-frame load, that ends
                // with the error callbacks or the offline check deciding what is shown.
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandle, SslError sslError) {
                    // 证书校验失败时拒绝加载
                    sslErrorHandle.cancel();
                }

                // Takes over every navigation. The task view is notified first, and WebViewHelper
                // may consume the URL completely. Otherwise the URL is reloaded with the same
                // header parameters as reloadPage, but without the loading page or a new timeout.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    onPageUrlLoading(webView, url);
                    if (WebViewHelper.shouldInterceptUrl(CommonWebViewActivity.this, url)) {
                        return true;
                    }
                    // Clears the finish and failure state before the new URL loads.
                    pageFinished = false;
                    loadFailed = false;
                    try {
                        JSONObject json = new JSONObject();
                        HashMap extra = new HashMap();
                        if (sendPheadParams) {
                            JSONObject phead = NetSeverUtils.getPheadJson(getApplicationContext());
                            phead.put(StringDecoder.decode(""), AdCoreFacade.getLogoutUiStyle().toString());
                            json.put(StringDecoder.decode(""), phead);
                            extra.put(StringDecoder.decode(""), phead.toString());

                            json.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader());
                            extra.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader().toString());
                        }
                        String guestInfo = jsonParams;
                        if (guestInfo != null && !TextUtils.isEmpty(guestInfo)) {
                            JSONObject bodyJson = new JSONObject(guestInfo);
                            Iterator<String> keys = bodyJson.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                json.put(key, bodyJson.get(key));
                            }
                        }
                        // The same two loading paths as reloadPage, applied to the clicked URL
                        // instead of targetUrl.
                        if (useNativeBridge) {
                            WebViewHelper.loadPageWithParams(webView, url, json);
                        } else {
                            String jsonExtra = json.toString();
                            if (TextUtils.isEmpty(jsonExtra) || jsonExtra.equals(StringDecoder.decode(""))) {
                                webView.loadUrl(url);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                            } else {
                                webView.loadUrl(url, extra);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, url, extra);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shouldRedirect = false;
                    loadCancelled = false;
                    timeoutFlag = false;
                    loadStartTime = System.currentTimeMillis();
                    // Always true, because the URL was either consumed by the helper or already
                    // loaded here.
                    return true;
                }
            });
            progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);
            bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
            nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);

        }

    private void showWebView() {
            ViewUtils.show(webView);
        }

    /**
     * Requests a single ad. On load it adds a 35 x 35 dp image view to the action bar's menu
     * container and registers it with the ad data. Results that arrive after the activity is
     * destroyed are dropped.
     */
    protected void loadMenuAd(){
        HudongAdLoader.getInstance(getApplicationContext()).loadAd(StringDecoder.decode(""), new NoOpAdCallback(){
            @Override
            public void onAdLoaded(HdAdData hdAdData) {
                if (isDestory()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView sceneGifView = new SceneGifView(getActivity());
                    sceneGifView.setImageUrl(hdAdData.getImage());
                    hdAdData.registerView(sceneGifView);
                    actionBar.getMenuContainer().addView(sceneGifView, PxUtils.dip2px(35), PxUtils.dip2px(35));
                }
            }
        });
    }


    /**
     * Runs only when the Intent enabled the task view and SdkVersionChecks does not report it
     * disabled. The view stub is inflated once, and the web view listeners are attached at that
     * moment.
     */
    public void showTaskView() {
            if (!taskViewEnabled || SdkVersionChecks.isDisabled()) {
                return;
            }
            if (webTaskView == null) {
                ViewStub stub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                webTaskView = (WebTaskView) stub.inflate();

                setupWebViewListeners();
            }
            webTaskView.setVisibility(View.VISIBLE);
            // Starts the countdown that feeds onTaskProgress.
            CountdownTimerHelper.start(this::onTaskProgress);
        }

    /**
     * Completes both pending chooser callbacks with null. Exceptions from a callback that has
     * already completed are swallowed.
     */
    private void cancelFileChooser() {
            try {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }

    /**
     * One parsed color, with a fixed fallback when missing or malformed, paints both the action
     * bar and the fade view. The fade view's height is then set to the status bar height.
     */
    private void setupStatusBar() {
            View contentView = findViewById(R.id.common_webview_fade_status);
            int fadeView;
            try {
                fadeView = Color.parseColor(statusBarColor);
            } catch (Exception e) {
                fadeView = Color.parseColor(StringDecoder.decode(""));
            }

            actionBar.setBackgroundColor(fadeView);
            contentView.setBackgroundColor(fadeView);

            StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), contentView);
        }

    /**
     * Time of the previous scroll event, from elapsedRealtime. It starts at 0, so the first scroll
     * adds no progress.
     */
    private long lastScrollTime = 0L;
    /**
     * Scrolling and taps on the web view both feed the task view. Each tap adds 1000.
     */
    private void setupWebViewListeners() {
            webView.setOnScrollChangedCallback(this::onScrollChanged);
            webView.setCustomOncliclListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    webTaskView.addProgress(1000);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    /**
     * Only continuous scrolling adds progress: five units per millisecond between events at most
     * 100 ms apart. For example, events 40 ms apart add 200, while a 150 ms pause adds nothing but
     * still moves the timestamp.
     */
    private void onScrollChanged(int x, int y, int oldx, int oldy) {
            long current = SystemClock.elapsedRealtime();
            long diff = current - lastScrollTime;
            if (diff <= 100) {
                webTaskView.addProgress(diff * 5);
            }
            lastScrollTime = current;
        }

    private void showErrorView() {
            ViewUtils.show(errorView);
        }

    private void hideWebView() {
            ViewUtils.hide(webView);
        }

    /**
     * The close button appears only when the page has history to go back to.
     */
    private void updateCloseButton() {
            if (webView == null) {
                return;
            }
            if (webView.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }

    private void hideErrorView() {
            ViewUtils.hide(errorView);
        }

    /**
     * Unlike the system back key, this never steps back through history. It either hands the press
     * to the page script or closes.
     */
    @SensorsDataInstrumented
    private void onBackButtonClick(View view) {
            if (backPressInterceptEnabled && webView != null && pageFinished && !loadFailed) {
                WebViewHelper.evaluateJs(webView, StringDecoder.decode(""));
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    // 无功能方法
    private void validatePageTag() {
            if (pageTag == null || TextUtils.isEmpty(pageTag.trim())) {
                return;
            }

        }

    private void hideActionBar() {
            ViewUtils.hide(actionBar);
        }

    private void showActionBar() {
            ViewUtils.show(actionBar);
        }

    private void showGuideBar() {
            ViewUtils.show(guideBar);
        }

    public void hideGuideBar() {
            ViewUtils.hide(guideBar);
        }

    /**
     * Attaches up to three bridge objects. The SDK interface is always attached. An Intent-named
     * class is created with a no-argument constructor, and failures are silently skipped. A
     * registry pair (name, class) is created through its (Context, WebView, container)
     * constructor.
     */
    @SuppressLint("JavascriptInterface")
    private void setupJsInterfaces() {
            if (webView == null) {
                return;
            }
            // SDK JavaScript页面接口
            jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
            webView.setJavascriptInterface(jsInterface);
            // Activity级别自定义页面接口
            if (TextUtils.isEmpty(jsInterfaceClass) == false) {
                // Class lookup, instantiation and cast failures are caught, so a bad class name
                // only means that interface is missing.
                try {
                    Class interfaceClass = Class.forName(jsInterfaceClass);
                    Object instance = interfaceClass.newInstance();
                    webView.addJavascriptInterface(instance);
                } catch (Exception e) {
                }
            }
            // 运行期配置的自定义页面接口
            Pair ext = JsInterfaceRegistry.getInstance().getCustomInterface();
            // The registry pair needs both a name and a class. The class must extend
            // BaseWebInterface and declare the three-argument constructor.
            if (ext != null && ext.second != null && ext.first != null) {
                Class interfaceType = (Class) ext.second;
                try {
                    BaseWebInterface webInterface = (BaseWebInterface) interfaceType
                            .getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class)
                            .newInstance(this, webView, this);
                    webView.addJavascriptInterface(webInterface, (String) ext.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

}
