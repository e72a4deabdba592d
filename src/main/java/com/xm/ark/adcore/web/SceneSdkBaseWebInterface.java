/*
 * Bridges an H5 page in a WebView to native features: page scripts call the @JavascriptInterface
 * methods with a JSONObject, and answers go back through a dsbridge CompletionHandler, by loading
 * a javascript URL into the WebView, or both. The WebView and its container are held only through
 * weak references and are looked up again on every call, so most methods quietly do nothing once
 * the page or container is gone. View work is posted to the UI thread with
 * ThreadUtils.runInUIThread. Ad workers, native ad loaders, native ad data and registered click
 * views live in maps keyed by a string from the page, so a load call for a key must come before
 * the show, register or click call for the same key. destroy() cancels and clears this state and
 * sets isDestory, which pending ad callbacks and posted runnables check before touching the page.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxResponseHandler;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateStateManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadInstaller;
import unnamed.LaunchPageGuard;
import com.quavafen.stepaward.base.utils.NotificationUtils;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 加载H5动态页面时,提供给页面调用的js接口
 * 两种调用方式： js原生提供的调用方式 与 dsbridge提供的方式
 *
 */
public class SceneSdkBaseWebInterface {
    /**
     * web view
     */
    protected WeakReference<WebView> webViewReference;

    /**
     * 展示接口
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Set in the constructor and set to null by destroy(); the methods that check it for null stop
     * working after teardown. The ad paths cast it to Activity when creating an AdWorker and when
     * no container activity is found, and those casts throw ClassCastException if it holds any
     * other kind of Context.
     */
    protected Context mContext;

    private static final String TAG = StringDecoder.decode("");

    /**
     * Set once by destroy() and never set back; ad callbacks and posted runnables read it so work
     * that arrives after teardown does not touch a destroyed page.
     */
    protected boolean isDestory = false;

    /**
     * 大金币广告使用普通渲染
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();

    /**
     * 每个广告源加载成功标志
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * 自渲染广告使用
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

    /**
     * 自渲染每个广告源加载成功标志
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * 自渲染 广告加载器
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * 自渲染广告数据
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * 注册链接后的view
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * 标识
     */
    private String mUniqueFlag;


    /**
     * Each instance draws a new random UUID, which getUniqueFlag() hands out unchanged so callers
     * can tell bridge instances apart. Only weak references to the WebView and container are
     * stored, so this object does not keep the page or its host alive on its own.
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.mUniqueFlag = UUID.randomUUID().toString();

        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }


    /**
     * 设置广告配置信息
     *
     * @param positionConfigItem
     * @return
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem positionConfigItem) {
        // Joins the platform, the ad id and the current time in milliseconds with separators, so
        // two loads of the same config item made in different milliseconds get different keys in
        // mAdLoaderMap and mNativeADDataMap. For example, the same item loaded at millisecond 1000
        // and again at 1001 gets two keys differing only in the last part; two loads in the same
        // millisecond produce the same key and the later put replaces the earlier entry.
        return positionConfigItem.getAdPlatform()
                + StringDecoder.decode("")
                + positionConfigItem.getAdId() +
                StringDecoder.decode("")
                + System.currentTimeMillis();
    }



    /**
     * 开始下载文件
     *
     * @param url
     * @param fileName
     */
    private void startDownloadFile(String url, String fileName) {
        // The download is started before the toast is shown. A toast must be created on a thread
        // with a Looper, so it is shown directly when already on the main looper and otherwise
        // posted to the UI thread; a JavascriptInterface call normally arrives on a background
        // bridge thread and takes the posted path.
        DownloadInstaller.getInstance(mContext).startDownload(url, fileName, null, false);

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        if (mContext == null) {
            return;
        }

        // Returns after destroy() has cleared the context, and for a null, empty or
        // whitespace-only file name; trimming first makes a name such as three spaces count as
        // empty, so no download starts for it.
        if (TextUtils.isEmpty(fileName == null ? null : fileName.trim())) {
            return;
        }

        // Downloads at once only if the permission is already granted. Otherwise PermissionUtils
        // asks for it, the rationale step continues the request, and the download starts only from
        // onGranted; a denial leaves the page's request without a download and without any answer.
        if (ContextCompat.checkSelfPermission(mContext, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            this.startDownloadFile(url, fileName);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                            // again(true) tells the utilcode permission flow to go on and show the
                            // system request after the rationale step instead of cancelling it.
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            SceneSdkBaseWebInterface.this.startDownloadFile(url, fileName);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        }
    }


    /**
     * Tears the bridge down: marks it destroyed, drops the WebView reference and the context,
     * cancels each banner and full ad worker, destroys each native loader and empties the native
     * ad maps. mAdWorkers is set to null while the other maps are only emptied, and the container
     * reference is left in place, so getContainer() can still return the container after this
     * call.
     */
    public void destroy() {
        // Set first so that ad callbacks and posted runnables already in flight see the destroyed
        // state even while the rest of the teardown is still running.
        isDestory = true;

        if (this.webViewReference != null) {
            this.webViewReference.clear();
        }
        this.webViewReference = null;
        this.mContext = null;

        if (mAdWorkers != null) {
            Collection<AdWorker> values = mAdWorkers.values();
            for (AdWorker value : values) {
                if (value != null) {
                    value.cancel();
                }
            }
            mAdWorkers.clear();
            // Set to null rather than only cleared, so loadAdSdk and showAd, which check it for
            // null, stop creating or showing full ads after teardown.
            mAdWorkers = null;
        }

        // This map is only emptied, not set to null, so hideAdView's null check does not fire
        // after destroy(); it relies on isDestory instead.
        if (mAdWorkersForNative != null) {
            Collection<AdWorker> values = mAdWorkersForNative.values();
            for (AdWorker value : values) {
                value.cancel();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        // Each loader is destroyed, not just dropped from the map, before the map is emptied, so
        // loaders do not keep running after the page has gone.
        if (mAdLoaderMap != null) {
            Collection<AdLoader> values = mAdLoaderMap.values();
            for (AdLoader value : values) {
                if (value != null) {
                    value.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    /**
     * Returns null when no container was given, it has been collected, or it has no activity;
     * callers either skip their work or fall back to casting mContext.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        } else {
            return null;
        }

    }

    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        } else {
            return null;
        }
    }

    /**
     * Returns null after destroy() because the reference field itself is set to null there, and
     * also once the WebView has been collected.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        } else {
            return null;
        }
    }

    /*****************************JS暴露方法*******************************/


    /**
     * 悬浮窗广告根据触摸产生渲染，点击动作
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void nativeAdClick(JSONObject args) {
        // Runs registration first so the page can click a native ad without a separate
        // registerNativeAd call. The click is simulated with performClick on the placeholder view
        // that registerNativeAd handed to the ad's registerView for this key; if no view is stored
        // for the key, nothing is clicked.
        if (args == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                // 获取注册广告
                registerNativeAd(args);

                String key = args.optString(StringDecoder.decode(""));
                View view = mNativeAdRegViewMap.get(key);
                if (view != null) {
                    view.performClick();
                }
            }
        }, false);
    }

    /**
     * 展示横幅小图
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void loadAdView(JSONObject args) throws JSONException {
        // Loads a banner ad for the key into a FrameLayout that is kept in the worker params. Once
        // loaded, the banner is added to the container's banner group but kept invisible and
        // off-screen until showAdView moves it into place. Each ad event writes a status code into
        // _args (1 loaded, 2 failed, 3 clicked, 4 showed, 5 show failed, 6 closed, 9 size) and
        // sends the whole object to the page by loading a javascript URL built around it.
        if (args == null || mContext == null) {
            return;
        }
        final String key = args.optString(StringDecoder.decode(""));
        final String activityEntrance = args.optString(StringDecoder.decode(""));
        final String activitySource = args.optString(StringDecoder.decode(""));
        // Despite its name, this value is used as a width: the page's number is converted with
        // dip2px and applied as the banner's right edge and layout width. A value of 0 or less
        // means no width was given, and the banner then spans its parent.
        final int sceneAdId = PxUtils.dip2px((float) args.optDouble(StringDecoder.decode("")));

        // 发送到对方
        final JSONObject _args = new JSONObject();
        _args.put(StringDecoder.decode(""), key);

        // 刷新广告对象
        AdWorker adWorker = mAdWorkersForNative.get(key);
        // Marked not loaded before every load so showAdView refuses to reveal the banner until
        // onAdLoaded for this load sets it back to true; a failed load leaves it false.
        mAdLoadedForNative.put(key, false);
        // A worker and its container are created once per key and kept; later calls with the same
        // key only install a new listener and reload. Creating it casts mContext to Activity.
        if (adWorker == null) {
            FrameLayout adContainer = new FrameLayout(mContext);
            // setLeft and setRight give the still-unattached container a provisional width of
            // sceneAdId pixels before any layout pass runs.
            if (sceneAdId > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(sceneAdId);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);

            SceneAdRequest adRequest = new SceneAdRequest(key);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, adRequest, adWorkerParams);
            mAdWorkersForNative.put(key, adWorker);
        }

        // A new listener replaces the old one on every call, and each listener closes over its own
        // _args, so events from this reload are reported through the newest listener and its key
        // object.
        adWorker.setAdListener(new AdLoadListener() {
            @Override
            public void onAdShowed() {
                try {
                    _args.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

            }

            @Override
            public void onAdLoaded() {
                // Loaded events after destroy() are dropped, which also stops the banner from
                // being attached to a page that has been torn down.
                if (isDestory) {
                    return;
                }
                mAdLoadedForNative.put(key, true);
                // 发送到对方
                try {
                    _args.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                // The worker is looked up again from the map by key; if the container or its
                // banner group is missing, the load is reported to the page but nothing is
                // attached or shown.
                AdWorker mWorker = mAdWorkersForNative.get(key);
                if (mWorker != null) {
                    final AdWorkerParams adWorkerParams = mWorker.getWorkerParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    final ViewGroup dstAdViewContainer = container.getBannerContainer();
                    if (dstAdViewContainer == null) {
                        return;
                    }
                    if (adWorkerParams != null) {
                        ViewGroup bannerAdView = adWorkerParams.getBannerContainer();
                        if (bannerAdView != null) {
                            // 广告容器未添加时加入页面容器
                            if (bannerAdView.getParent() == null) {
                                // Added with the requested width and a wrap-content height (-2)
                                // only when the banner has no parent yet; on later reloads it is
                                // already attached and is reused in place.
                                dstAdViewContainer.addView(bannerAdView, sceneAdId, -2);
                            }
                            // Old ad views are removed before showAdDefault fills the container
                            // again, so a reload does not stack a second ad in the same banner.
                            bannerAdView.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerAdView.getLayoutParams();
                            // -1 is MATCH_PARENT: with no width from the page the banner takes its
                            // parent's full width; otherwise it gets exactly sceneAdId pixels.
                            layoutParams.width = sceneAdId <= 0 ? -1 : sceneAdId;
                            bannerAdView.setLayoutParams(layoutParams);
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = (Activity) mContext;
                            }
                            // Uses the container's activity when there is one and falls back to
                            // casting mContext otherwise.
                            mWorker.showAdDefault(activity);
                            // 先移出屏幕外隐藏，等展示接口再移回
                            bannerAdView.setVisibility(View.INVISIBLE);
                            // Moves the banner instantly to the right by one screen width plus 100
                            // px, for example to 1180 px on a 1080 px wide screen, so it is still
                            // laid out and can be measured while out of sight; showAdView later
                            // moves it to the page's position and makes it visible.
                            bannerAdView.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                            // Posted to the banner's queue so its height is read after the pending
                            // layout pass rather than right after showAdDefault, when it is often
                            // still 0.
                            bannerAdView.post(() -> reportLayoutSize(_args, sceneAdId, bannerAdView, key, webView));

                        }
                    }
                }
            }

            // Sends status 9 with the banner's width and height converted back to dp. If the
            // banner has no height yet, a layout listener waits for a height above 50 px, reports
            // it once and then removes itself; the listener is kept in the view's tag so a
            // repeated call replaces it instead of adding a second one.
            private void reportLayoutSize(JSONObject _args, int sceneAdId, ViewGroup bannerAdView, String key, WebView webView) {
                try {
                    _args.put(StringDecoder.decode(""), 9);
                    _args.put(StringDecoder.decode(""), PxUtils.px2dip(sceneAdId));
                    int height = bannerAdView.getHeight();
                    if (height <= 0) {
                        StringDecoder.decode("");

                        StringDecoder.decode("");
                        // 高度未确定时等待布局完成再上报
                        View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                if (isDestory) {
                                    return;
                                }
                                int h = v.getHeight();

                                // Heights of 50 px or less count as not yet laid out and are
                                // ignored, so a pass at 0 or 40 px sends nothing and the listener
                                // stays attached for the next pass; a pass at 150 px reports it
                                // and detaches.
                                if (h > 50) {
                                    try {
                                        _args.put(StringDecoder.decode(""), PxUtils.px2dip(h));
                                        StringDecoder.decode("");
                                        StringDecoder.decode("");
                                        if (webView != null) {
                                            String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                                            webView.loadUrl(url);
                                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Detaches through the stored tag, so only the first usable
                                    // height is reported for this banner and later layout passes
                                    // send nothing.
                                    Object tag = bannerAdView.getTag();
                                    if (tag instanceof View.OnLayoutChangeListener) {
                                        bannerAdView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                                        bannerAdView.setTag(null);
                                    }
                                }

                            }
                        };
                        // Any listener left by an earlier call on the same banner is detached
                        // before the new one is stored, so at most one listener is attached
                        // through this tag at a time.
                        Object tag = bannerAdView.getTag();
                        if (tag instanceof View.OnLayoutChangeListener) {
                            bannerAdView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                        }
                        bannerAdView.setTag(layoutChangeListener);
                        bannerAdView.addOnLayoutChangeListener(layoutChangeListener);
                    } else {
                        // The height is already known, so it is reported at once and no listener
                        // is installed.
                        _args.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (webView != null) {
                            String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }

            // Status 2 is sent, and mAdLoadedForNative stays false for this key, so showAdView
            // remains a no-op until a later load succeeds.
            @Override
            public void onAdFailed(String msg) {
                if (isDestory) {
                    return;
                }
                try {
                    _args.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            // Click, show-failed and closed events do not check isDestory; after destroy()
            // getWebView() returns null, so these events are then simply not sent to the page.
            @Override
            public void onAdClicked() {
                try {
                    _args.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String statusJS = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                    webView.loadUrl(statusJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, statusJS);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdShowFailed() {
                try {
                    _args.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String statusJS = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                    webView.loadUrl(statusJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, statusJS);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                try {
                    _args.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String statusJS = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                    webView.loadUrl(statusJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, statusJS);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
        // Starts or restarts the load; every result arrives through the listener installed just
        // above.
        adWorker.reloadSelf();
    }

    /**
     * 注册自渲染广告
     *
     * @param args
     * @throws Exception
     */
    @JavascriptInterface
    public void registerNativeAd(final JSONObject args) {
        // Does something only once loadNativeAdData has stored ad data under this key; an unknown
        // key leaves everything unchanged.
        if (args == null) {
            return;
        }

        // id key
        final String key = args.optString(StringDecoder.decode(""));
        NativeAd mNativeAd = mNativeADDataMap.get(key);
        if (mNativeAd != null) {
            // Registration creates and attaches views, so it runs on the UI thread and checks the
            // container and context again there, since destroy() may have cleared the context in
            // the meantime.
            ThreadUtils.runInUIThread(() -> {
                if (getContainer() == null || mContext == null) {
                    return;
                }
                // 渲染点击事件
                Object object = mNativeAdRegViewMap.get(key);
                View view = (object instanceof View) ? (View) object : null;
                // A placeholder view is created once per key and registered with the ad both as a
                // single view and inside a click list, with the container's native ad group as the
                // parent. Because the view is stored before registering, a repeat call for the
                // same key finds it and registers nothing again.
                if (view == null) {
                    view = new View(mContext);
                    mNativeAdRegViewMap.put(key, view);
                    List<View> adContainerColickListView = new ArrayList<>();
                    adContainerColickListView.add(view);
                    mNativeAd.registerView(getContainer().getNativeAdGroup(), view);//必须调用
                    mNativeAd.registerView(getContainer().getNativeAdGroup(), adContainerColickListView);//必须调用
                }
            }, false);
        }
    }


    /**
     * 加载自渲染广告
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void loadNativeAdData(final JSONObject args, final CompletionHandler handler) throws Exception {
        // Parses the page's JSON into a PositionConfigItem, finds the ad source for its platform
        // and starts a native ad load. On success the ad data is stored under a new key from
        // createAdConfigKey and sent to the page as JSON with that key added; the page passes the
        // key back to registerNativeAd and nativeAdClick. A null args returns without completing
        // the handler.
        if (args == null) {
            return;
        }
        PositionConfigBean.PositionConfigItem item = JSON.parseObject(args.toString(), PositionConfigBean.PositionConfigItem.class);
        if (item == null) {
            if (handler != null) {
                // An unparseable config completes the handler with a fixed reply so the page's
                // call does not hang waiting for an answer.
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        // 设置广告源
        AdSourceManager manager = AdSourceManager.getInstance();
        AdSource adSource = manager.getSource(item.getAdPlatform());
        // A platform with no registered ad source also completes the handler with a fixed reply
        // and creates no loader.
        if (adSource == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        // The key is computed before the loader exists so the listener can find its own loader in
        // mAdLoaderMap under the same key.
        final String adKey = createAdConfigKey(item);
        AdLoader adLoader = AdLoaderDispatcher.newLoader(getActivity(), adSource, item, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // The loader is read from the map because the local variable being assigned below
                // cannot be referenced inside this listener; if the loader has no native data, the
                // handler is not completed.
                AdLoader adLoader = mAdLoaderMap.get(adKey);
                if (adLoader != null) {
                    if (adLoader.getNativeADData() != null) {
                        NativeAd nativeADData = adLoader.getNativeADData();
                        JSONObject js = nativeADData.toJSONData();
                        try {
                            // The generated key is added to the ad's JSON so the page can refer to
                            // this ad in later register and click calls.
                            js.put(StringDecoder.decode(""), adKey);
                        } catch (JSONException ignored) {
                        }
                        mNativeADDataMap.put(adKey, nativeADData);
                        if (handler != null) {
                            handler.complete(StringDecoder.decode("") + js.toString() + StringDecoder.decode(""));
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String msg) {
                if (handler != null) {
                    // The failure message is placed between fixed prefix and suffix strings and
                    // returned as the final answer for this load.
                    handler.complete(StringDecoder.decode("") + msg + StringDecoder.decode(""));
                }
            }
        }, null, item.getAdId());
        adLoader.setSceneAdRequest(new SceneAdRequest(item.getAdId()));
        // The loader goes into the map before load() starts, so onAdLoaded finds it even when the
        // result is delivered during the load() call itself.
        mAdLoaderMap.put(adKey, adLoader);
        adLoader.load();
    }

    /**
     * 发消息
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void sendMessage(final JSONObject args) throws Exception {
        // Reads an event name and a string payload and posts them through AdCoreFacade; optString
        // turns missing fields into empty strings, which are passed on as they are.
        if (args == null) return;
        String event = args.optString(StringDecoder.decode(""));
        String jsonStr = args.optString(StringDecoder.decode(""));
        AdCoreFacade.postStringEvent(event, jsonStr);
    }

    /**
     * 控制下拉刷新开关
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject args) throws JSONException {
        // A missing flag reads as false, so a call without it switches pull-to-refresh off. The
        // container call is posted to the UI thread because it changes views.
        if (args == null) return;
        final boolean needEnable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(needEnable);
                }
            }
        }, false);
    }

    /**
     * enable OnResume, onPause life cycle callback.
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject args) throws JSONException {
        // A missing flag reads as false and disables the container's resume and pause callbacks;
        // the change is applied on the UI thread.
        if (args == null) return;
        final boolean needEnable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(needEnable);
                }
            }
        }, false);
    }


    /**
     * Enble screenAdSdk 统计
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }

        args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    /**
     * 返回false:激励视频页面不拦截返回键， true：拦截
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject args) throws JSONException {
        if (args == null) return;
        // A missing flag reads as false; the container applies the setting on the UI thread.
        final boolean needEnable = args.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(needEnable);
                }
            }
        }, false);
    }

    /**
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void reload(JSONObject args) throws JSONException {
        // args is ignored; the container decides how to reload, and nothing happens if it has been
        // collected.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject args) throws JSONException {
        // args is ignored here and in onRefreshComplete; both only forward to the container on the
        // UI thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * SDK 状态字符串
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject args) throws JSONException {
        String sceneSDKStatusString = "";
        return sceneSDKStatusString;
    }

    /**
     * netstate
     *
     * @param b64Arg
     * @return
     * @throws Exception
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject b64Arg, CompletionHandler handler) throws Exception {
        // Completes with the network-state string Machine builds from mContext, passed to the page
        // as is without a JSON wrapper.
        handler.complete(Machine.buildNetworkState(mContext));
    }

    /**
     * netstate
     *
     * @param b64Arg
     * @return
     * @throws Exception
     */
    @JavascriptInterface
    public void getNetType(JSONObject b64Arg, CompletionHandler handler) {
        // Wraps the same network-state string in a JSON object; if building it throws, the page
        // still receives an object, only without that field.
        JSONObject obj = new JSONObject();
        try {
            String netType = Machine.buildNetworkState(mContext);
            obj.put(StringDecoder.decode(""), netType);
        } catch (Exception e) {
        }
        handler.complete(obj.toString());
    }

    /**
     * 是否已安装应用
     *
     * @param b64Arg
     * @return
     * @throws Exception
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject b64Arg, CompletionHandler handler) throws JSONException {
        // Null args or an empty package name return without completing the handler; otherwise the
        // reply holds 1 if the package is installed and 0 if not.
        if (b64Arg == null) {
            return;
        }
        String packageName = b64Arg.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        boolean appInstall = AppUtils.isAppInstall(mContext, packageName);

        JSONObject jsonObject = new JSONObject();
        int value = appInstall ? 1 : 0;
        jsonObject.put(StringDecoder.decode(""), value);
        handler.complete(jsonObject.toString());
    }

    @JavascriptInterface
    public void launchApp(JSONObject b64Arg, CompletionHandler handler) {
        // Every path completes the handler: 0 for null args or an empty package name, otherwise 1
        // or 0 depending on whether AppUtils.launchApp reports success.
        JSONObject jsonObject = new JSONObject();
        if (b64Arg == null) {
            try {
                jsonObject.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());

            return;
        }
        String backageName = b64Arg.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(backageName)) {
            try {
                jsonObject.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());
            return;
        }

        boolean success = AppUtils.launchApp(mContext, backageName);

        try {
            jsonObject.put(StringDecoder.decode(""), success ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject.toString());
    }

    /**
     * 打开应用详情设置页
     *
     * @param args
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject args) {
        // The activity is only checked for presence; the utilcode call opens this app's details
        // settings without taking it as a parameter.
        if (getActivity() != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 拷贝至剪切板
     *
     * @param b64Arg
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void copyToClipboard(final JSONObject b64Arg) throws JSONException {
        if (b64Arg == null) {
            return;
        }
        // Empty text is ignored before any thread switch. The clipboard is written on the UI
        // thread with the context checked again there, because destroy() may have cleared it.
        final String text = b64Arg.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // getSystemService returns Object; it is cast to the android.content
                // ClipboardManager, whose setText and getText handle plain text.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                cmb.setText(text);
            }
        }, false);
    }

    /**
     * 获取剪切板内容
     *
     * @param b64Arg
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject b64Arg, final CompletionHandler handler) throws JSONException {
        // If the context is gone or reading fails, the exception is printed and the handler is not
        // completed, so the page receives no answer.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(""), clipboardManager.getText());
                    handler.complete(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取应用头数据
     *
     * @param reqHead
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject reqHead) throws JSONException {
        // Answers synchronously with the header JSON as a string; the reqHead argument is not
        // read.
        return NetSeverUtils.getPheadJson(mContext).toString();
    }

    /**
     * 打开注销页面
     *
     * @param arg
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject arg) {
        // Opens the page AdCoreFacade.openLoginPage shows, using the container's activity; nothing
        // happens without one.
        Activity activity = getActivity();
        if (activity != null) {
            AdCoreFacade.openLoginPage(activity);
        }
    }

    /**
     * 打开json格式的链接
     *
     * @param params
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject params) throws JSONException {
        // When one field of params equals a fixed value, the launch is handed to LaunchPageGuard
        // as a runnable. If interceptRunnable returns true this method stops and the page is
        // opened only if the guard runs that runnable; if it returns false the page is opened
        // directly below. Any other params open the page at once. params must not be null, since
        // optString is called on it first.
        if (TextUtils.equals(params.optString(StringDecoder.decode("")), StringDecoder.decode(""))){
            boolean b = LaunchPageGuard.interceptRunnable(() -> {
                AdCoreFacade.openLaunchPage(mContext, params.toString());
            });
            if (b){
                return;
            }
        }

        AdCoreFacade.openLaunchPage(mContext, params.toString());
    }

    /**
     * 通过json对象转换为链接打开activity
     *
     * @param args
     */
    @JavascriptInterface
    public void launchH5(JSONObject args) {
        // Builds a JSON route from the page's path and params, placed between fixed string pieces,
        // and passes it to LaunchRouter; without a container activity nothing opens. args must not
        // be null.
        String path = args.optString(StringDecoder.decode(""));
        String params = args.optString(StringDecoder.decode(""));

        Activity activity = getActivity();
        if (activity != null) {
            LaunchRouter.launchFromJson(activity, StringDecoder.decode("") + path + StringDecoder.decode("") + params + StringDecoder.decode(""));
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject args) throws JSONException {
    }


    /**
     * 调用微信/支付宝绑定事件
     *
     * @param arg
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void bind(JSONObject arg, final CompletionHandler handler) throws Exception {
        // Missing context or args completes at once with a WxLoginResult whose result code is -1.
        // Otherwise a field in arg selects one of two logins: IWeChatService authorization or
        // IAliSdkService login. Each branch first checks that the matching app is installed and
        // replies 0 if not; a value matching neither branch completes nothing.
        if (mContext == null || arg == null) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            String toJSONString = JSON.toJSONString(wxLoginResult);
            StringDecoder.decode("");
            handler.complete(toJSONString);
            return;
        }

        String authFrom = arg.optString(StringDecoder.decode(""));
        if (StringDecoder.decode("").equals(authFrom)) {
            //判断用户是否安装微信
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                // When the app is missing, the reply carries a fixed message and 0 and no
                // authorization is attempted.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonstr = jsonObject.toString();
                StringDecoder.decode("");
                handler.complete(jsonstr);
                return;
            }
            StringDecoder.decode("");
            IWeChatService wxLoginApi = ModuleService.getService(IWeChatService.class);
            // The reply holds 1 on successful authorization, or 0 with the result's error message;
            // loginCallback does nothing, so only the authorization result reaches the page.
            wxLoginApi.callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {

                    JSONObject jsonObject = new JSONObject();
                    StringDecoder.decode("");
                    if (!wxLoginResult.isSuccess()) {


                        try {
                            jsonObject.put(StringDecoder.decode(""), 0);
                            jsonObject.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            jsonObject.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    String jsonstr = jsonObject.toString();
                    StringDecoder.decode("");
                    handler.complete(jsonstr);
                }

                @Override
                public void loginCallback(WxUserLoginResult loginResult) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                    // Raw SDK responses are handed to WxResponseHandler together with this same
                    // callback object.
                    WxResponseHandler.handleResponse(this, baseResp);

                }
            });
        } else if (StringDecoder.decode("").equals(authFrom)) {
            //判断用户是否安装支付宝
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonstr = jsonObject.toString();
                StringDecoder.decode("");
                handler.complete(jsonstr);
                return;
            }
            StringDecoder.decode("");
            IAliSdkService aliLoginApi = ModuleService.getService(IAliSdkService.class);
            // The login is started with the container's activity; a successful login completes the
            // handler with 1 and a fixed message.
            aliLoginApi.callAliLoginAuthorize(getActivity(), true, new IAliCallback() {

                @Override
                public void onLoginSuccessful(AliLoginResult loginResult) {
                    JSONObject jsonObject = new JSONObject();
                    StringDecoder.decode("");
                    try {
                        jsonObject.put(StringDecoder.decode(""), 1);
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String jsonstr = jsonObject.toString();
                    StringDecoder.decode("");
                    handler.complete(jsonstr);
                }

                @Override
                public void onLoginFailure(String s) {

                }


            });
        }

    }

    /**
     * 调用微信授权
     *
     * @param arg
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject arg, final CompletionHandler handler) throws Exception {

        StringDecoder.decode("");
        // Without a context or a registered WX login callback, the page at once gets a failed
        // WxBindResult with code -1. Otherwise startWxLogin drives the flow through
        // DefaultWxLoginListener, and the wrapper forwards the final result, progress data and the
        // empty complete to the page's handler, skipping each when the handler is null.
        if (mContext == null || AdCoreFacade.getWxLoginCallback() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (null != handler) {
                handler.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }

        AdCoreFacade.getWxLoginCallback().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {
            @Override
            public void complete(String returnValue) {
                if (null != handler) {
                    handler.complete(returnValue);
                }
            }

            @Override
            public void setProgressData(String value) {
                if (null != handler) {
                    handler.setProgressData(value);
                }
            }

            @Override
            public void complete() {
                if (null != handler) {
                    handler.complete();
                }
            }
        }));

    }

    /**
     * 静默绑定微信信息到账号
     *
     * @param arg
     * @param handler
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject arg, final CompletionHandler handler) throws Exception {
        StringDecoder.decode("");
        // Needs both a context and a registered WX login callback, and then stored WX user info;
        // each missing piece gives a failed WxBindResult with code -1.
        if (mContext == null || AdCoreFacade.getWxLoginCallback() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (null != handler) {
                handler.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }

        if (AdCoreFacade.getWxLoginCallback().getWxUserInfo() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (null != handler) {
                handler.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }
        // The stored user info is sent to IUserService for binding to the account without an
        // interactive login, and the bind result is returned to the page serialized with fastjson.
        ModuleService.getService(IUserService.class)
                .bindWeChatInfoToAccount(AdCoreFacade.getWxLoginCallback().getWxUserInfo(), bindResult -> {
                    if (null != handler) {
                        handler.complete(JSON.toJSONString(bindResult));
                    }
                });
    }

    @JavascriptInterface
    public void pay(JSONObject args, final CompletionHandler handler) throws JSONException {
        // Null context or args completes with 0 and a fixed message. Only a payType equal to one
        // fixed value is handled; other values do not complete the handler.
        if (mContext == null || args == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), 0);
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());
            return;
        }

        String payType = args.optString(StringDecoder.decode(""));
        if (StringDecoder.decode("").equals(payType)) {
            // Decryption and the pay call run on the UI thread; a decrypt failure replies 0 with a
            // fixed message and never reaches the payment service.
            ThreadUtils.runInUIThread(() -> {
                String payInfo;
                try {
                    payInfo = AESUtils.decrypt(args.optString(StringDecoder.decode("")));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), 0);
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e1) {
                        e.printStackTrace();
                    }
                    handler.complete(jsonObject.toString());
                    return;
                }
                // The decrypted pay info goes to IWeChatService.pay; the reply holds 1 on success,
                // or 0 with the code's message on failure.
                ModuleService.getService(IWeChatService.class).pay(mContext, payInfo, new IWXPayCallBack() {
                    @Override
                    public void payFail(int code, String msg) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), 0);
                            jsonObject.put(StringDecoder.decode(""), msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(jsonObject.toString());
                    }

                    @Override
                    public void paySuccess() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(jsonObject.toString());
                    }
                });
            }, false);
        }
    }

    /*****************工具方法********************/

    @JavascriptInterface
    public void isDownloadFinish(JSONObject args , CompletionHandler handler) throws JSONException {
        if (null == args){
            return;
        }
    }


    /**
     * 本地缓存数据 获取
     *
     * @param args
     * @return
     */
    @JavascriptInterface
    public String sGetItem(JSONObject args) {
        // Keys are prefixed with a fixed string and kept in one named store shared with sSetItem
        // and sRemoveItem, so the same name addresses the same entry in all three. args must not
        // be null.
        String name = args.optString(StringDecoder.decode(""));
        String defaultValue = args.optString(StringDecoder.decode(""), "");

        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String value = prefenceUtils.getString(StringDecoder.decode("") + name);

        // TextUtils.isEmpty treats null and an empty string alike, so a missing entry and a stored
        // empty value both return defaultValue; for example a stored empty value with default "x"
        // gives "x".
        String returnValue = TextUtils.isEmpty(value) ? defaultValue : value;
        return returnValue;
    }

    /**
     * 设置缓存到本地
     *
     * @param args
     * @return
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject args) {
        // Returns true on every path that reaches the return; the result of the store write is not
        // checked.
        String name = args.optString(StringDecoder.decode(""));
        String value = args.optString(StringDecoder.decode(""));
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        prefenceUtils.putString(StringDecoder.decode("") + name, value);
        return true;
    }

    /**
     * 移除
     *
     * @param args
     * @return
     */
    @JavascriptInterface
    public void sRemoveItem(JSONObject args) {
        // Uses the same store name and key prefix as sGetItem and sSetItem, so a name removed here
        // is no longer found by sGetItem, which then answers with its default.
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String name = args.optString(StringDecoder.decode(""));
        prefenceUtils.remove(StringDecoder.decode("") + name);
    }

    /**
     * 对指定串进行签名
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void signRequestBody(JSONObject args, CompletionHandler handler) throws Exception {

        JSONObject returnJson = new JSONObject();
        // An empty or missing body is not signed and the reply carries an empty signature;
        // otherwise AdCoreFacade.signRequest produces it.
        String body = args.optString(StringDecoder.decode(""));
        String signBody = "";
        if (!TextUtils.isEmpty(body)) {
            signBody = AdCoreFacade.signRequest(body);

        }

        returnJson.put(StringDecoder.decode(""), signBody);
        handler.complete(returnJson.toString());

    }


    /**
     * 解密
     *
     * @return
     */
    @JavascriptInterface
    public void decryptAes(JSONObject args, CompletionHandler handler) throws Exception {

        // Replies only when a handler is given and args contains the content field; otherwise the
        // call gets no answer. Empty content is echoed back unchanged, anything else goes through
        // EncodeUtils.decryptV3, and the result is sent as a bare string, not wrapped in JSON.
        if (null != handler) {
            if (null != args && args.has(StringDecoder.decode(""))) {
                String content = args.optString(StringDecoder.decode(""));
                String resultText = content;
                if (!TextUtils.isEmpty(content)) {
                    resultText = EncodeUtils.decryptV3(content);
                }

                handler.complete(resultText);

            }
        }
    }


    /**
     * 加密
     *
     * @return
     */
    @JavascriptInterface
    public void encryptAes(JSONObject args, CompletionHandler handler) throws Exception {

        // The mirror of decryptAes: same presence checks, empty content echoed back, anything else
        // encrypted with EncodeUtils.encryptV3 and returned as a bare string.
        if (null != handler) {
            if (null != args && args.has(StringDecoder.decode(""))) {
                String content = args.optString(StringDecoder.decode(""));
                String resultText = content;
                if (!TextUtils.isEmpty(content)) {
                    resultText = EncodeUtils.encryptV3(content);
                }

                handler.complete(resultText);

            }
        }
    }

    /**
     * 是否打开通知权限
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject args, CompletionHandler handler) throws JSONException {

        JSONObject returnJson = new JSONObject();

        // The reply holds 1 if notifications are enabled for this app and 0 if not.
        boolean notificationEnabled = NotificationUtils.isNotificationEnabled(mContext);
        int value = notificationEnabled ? 1 : 0;
        returnJson.put(StringDecoder.decode(""), value);
        handler.complete(returnJson.toString());
    }

    /**
     * 打开通知管理
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(JSONObject args) throws JSONException {
        // args is ignored; NotificationUtils opens the settings screen using mContext.
        NotificationUtils.openSettings(mContext);

    }


    /*********************广告展示相关*********************/

    /**
     * 注册兑换模块的广告加载
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject args, final CompletionHandler handler) throws JSONException {
        // Loads an ad for the key with an AdWorker that gets no worker params, keeping it in
        // mAdWorkers; showAd displays it once mAdLoaded says it loaded. Every event goes to the
        // page twice, through the dsbridge handler and as a javascript URL. Ongoing events (1
        // loaded, 3 clicked, 4 showed, 7 video finish, 8 stimulate success, 9 reward finish) use
        // setProgressData so the call stays open; 2 failed, 5 show failed and 6 closed use
        // complete, which ends it.
        if (null == args || null == mAdWorkers) {
            return;
        }
        String key = args.optString(StringDecoder.decode(""));
        final String activityEntrance = args.optString(StringDecoder.decode(""));
        final String activitySource = args.optString(StringDecoder.decode(""));

        // 发送到对方
        final JSONObject _args = new JSONObject();
        _args.put(StringDecoder.decode(""), key);
        AdWorker adWorker = mAdWorkers.get(key);
        // Reset before each reload so showAd will not show an ad until the new load succeeds.
        mAdLoaded.put(key, false);
        // The worker and its listener are built only once per key, and the listener keeps the
        // handler and _args of that first call. Later loadAdSdk calls for the same key only
        // reload, so their events are reported through the first call's handler and key object.
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(key);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            // Creating the worker casts mContext to Activity.
            adWorker = new AdWorker((Activity) mContext, adRequest, null, new IAdListener() {
                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        _args.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdLoaded() {
                    mAdLoaded.put(key, true);
                    // 发送到对方
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        _args.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        _args.put(StringDecoder.decode(""), 2);
                        // complete, unlike setProgressData, ends this dsbridge call on the page
                        // side.
                        handler.complete(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        _args.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        _args.put(StringDecoder.decode(""), 5);
                        handler.complete(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        _args.put(StringDecoder.decode(""), 6);
                        handler.complete(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 发送到对方
                    try {
                        _args.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 发送到对方
                    try {
                        _args.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 发送到对方
                    try {
                        _args.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(_args.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + _args.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            mAdWorkers.put(key, adWorker);
        }
        // Reloads every time, whether the worker was just created or reused from the map.
        adWorker.reloadSelf();
    }

    /**
     * key : 当前显示关联的广告源
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAd(final JSONObject args) throws JSONException {
        if (mAdWorkers == null) {
            return;
        }

        // args must not be null here, since optString is called on it.
        String key = args.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkers.get(key);
        // Needs an earlier loadAdSdk for this key whose load reached onAdLoaded; otherwise nothing
        // is shown.
        if (worker == null || !mAdLoaded.get(key)) {
            return;
        }
        // Shown on the UI thread and skipped if destroy() ran before the runnable executed; the
        // container's activity is preferred over mContext.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) {
                    activity = (Activity) mContext;
                }
                worker.showAdDefault(activity);
            }
        }, false);
    }

    /**
     * 展示小图
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAdView(JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }
        // Both page values are converted to pixels; adTopVlues is applied as the banner's x and
        // sceneAdId as its y, whatever their names suggest.
        final int adTopVlues = PxUtils.dip2px(args.optInt(StringDecoder.decode("")));
        final int sceneAdId = PxUtils.dip2px(args.optInt(StringDecoder.decode("")));
        String key = args.optString(StringDecoder.decode(""));

        final AdWorker adWorker = mAdWorkersForNative.get(key);
        // Does nothing until loadAdView's onAdLoaded has marked this key loaded.
        if (adWorker == null || !mAdLoadedForNative.get(key)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                AdWorkerParams adWorkerParams = adWorker.getWorkerParams();
                if (adWorkerParams != null) {
                    ViewGroup adContainer = adWorkerParams.getBannerContainer();
                    if (adContainer != null) {
                        // Moves the banner instantly (duration 0) to the given position and makes
                        // it visible, undoing the off-screen, invisible placement set up in
                        // loadAdView.
                        adContainer.animate().setDuration(0).x(adTopVlues).y(sceneAdId).start();
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, false);
    }

    /**
     * 隐藏横幅广告view
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject args) throws JSONException {
        // GONE rather than INVISIBLE, so the hidden banner also gives up its space in the
        // container; showAdView sets it back to VISIBLE. The key is read on the UI thread, so args
        // must not be null.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String key = args.optString(StringDecoder.decode(""));
                final AdWorker worker = mAdWorkersForNative.get(key);
                if (worker != null) {
                    final ViewGroup adContainer = worker.getWorkerParams().getBannerContainer();
                    if (adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    /**
     * 展示幸运转盘
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void openWheelPage(final JSONObject args, final CompletionHandler handler) throws JSONException {
        if (AdCoreFacade.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void checkPermission(JSONObject args, CompletionHandler handler) throws JSONException {
        if (args == null) return;

        // Only checks, never requests: the reply holds the permission name and 1 if granted or 0
        // if not. Null args or an empty name return without completing the handler.
        String per = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(per)) return;

        boolean isG = PermissionUtils.isGranted(per);
        int enable = isG ? 1 : 0;
        JSONObject returnJson = new JSONObject();
        returnJson.put(StringDecoder.decode(""), per);
        returnJson.put(StringDecoder.decode(""), enable);
        handler.complete(returnJson.toString());
    }

    /**
     * 请求权限
     *
     * @param arg
     * @param handler
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void requestPermission(JSONObject arg, final CompletionHandler handler) throws JSONException {
        // Null args or an empty permission name return without completing the handler.
        if (null == arg) {
            return;
        }

        String permissionType = arg.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permissionType)) {
            return;
        }

        JSONObject returnJSON = new JSONObject();
        returnJSON.put(StringDecoder.decode(""), permissionType);

        // Already granted means an immediate reply of 1 and no system request is made.
        boolean permissionGranted = PermissionUtils.isGranted(permissionType);
        if (permissionGranted) {
            returnJSON.put(StringDecoder.decode(""), 1);
            handler.complete(returnJSON.toString());
        } else {
            // Otherwise PermissionUtils asks for the permission and the reply is 1 on grant or -1
            // with a fixed message on denial. The same returnJSON is filled in the callback, so
            // the permission name set earlier is part of every reply.
            PermissionUtils.permission(permissionType).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        returnJSON.put(StringDecoder.decode(""), 1);
                        handler.complete(returnJSON.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        returnJSON.put(StringDecoder.decode(""), -1);
                        returnJSON.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        handler.complete(returnJSON.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).request();

        }
    }

    /**
     * 共同更新 金币数量
     *
     * @param param
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject param) {

    }

    /**
     * 获取当前步骤
     *
     * @param param
     * @param completion
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject param, final CompletionHandler completion) throws Exception {
        // Completes only when ad params and their step handle are both set; otherwise the page's
        // call is left without an answer.
        if (AdCoreFacade.getAdParams() != null && AdCoreFacade.getAdParams().getCurrentStepHandle() != null) {
            String step = AdCoreFacade.getAdParams().getCurrentStepHandle().get();
            JSONObject returnJson = new JSONObject();
            returnJson.put(StringDecoder.decode(""), step);
            completion.complete(returnJson.toString());
        }
    }

    /**
     * H5 弹出通用中奖弹窗(通用红包)
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject params) throws JSONException {
        // Entrance and source come from a nested object in params when it exists; otherwise the
        // SceneAdPath stays unset. Null params are passed on as an empty string.
        SceneAdPath mSceneAdPath = new SceneAdPath();
        if (params != null) {
            JSONObject path = params.optJSONObject(StringDecoder.decode(""));
            if (path != null) {
                String activityEntrance = path.optString(StringDecoder.decode(""));
                String activitySource = path.optString(StringDecoder.decode(""));
                mSceneAdPath.setActivityEntrance(activityEntrance);
                mSceneAdPath.setActivitySource(activitySource);
            }
        }
        AdCoreFacade.showWinningDialogForPath(params != null ? params.toString() : "", mSceneAdPath);
    }

    /**
     * 发送h5的action
     *
     * @param params
     */
    @JavascriptInterface
    public void appAction(JSONObject params) {

    }

    @JavascriptInterface
    public void filterApp(JSONObject params) {

    }


    /**
     * H5 关闭一个界面。H5传递id， 客户端控制界面关闭
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void close(JSONObject args) throws JSONException {
        // Not posted through ThreadUtils, unlike most container calls here, so container.close()
        // runs on whatever thread invoked this bridge method.
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            container.close();
        }
    }

    /**
     * 设置界面右上角的 行为按钮
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject args) throws JSONException {
        // Passes the whole args object to the container as a JSON string; the container interprets
        // the button definitions.
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.setActionButtons(args.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject args) {

    }

    /**
     * 展示loading page
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject args) throws JSONException {
        // This method and the three after it each forward a single loading-page or loading-dialog
        // call to the container on the UI thread, ignoring args.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 隐藏loading page
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 展示loading dialog
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 隐藏loading dialog
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 显示toast
     *
     * @param args
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void toast(JSONObject args) throws JSONException {
        // Empty messages are dropped before posting; the context is checked again on the UI thread
        // because destroy() may have cleared it in between.
        if (args == null) return;
        final String msg = args.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject params) throws JSONException {
        if (null == params) {
            return;
        }
        // A missing flag reads as false, which turns reload-on-login off for the container.
        final boolean isEnable = params.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (null != container) {
                    container.enableReloadWhenLogin(isEnable);
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void openOfferWall(JSONObject args) throws JSONException {

    }

    @JavascriptInterface
    public String getPheadString(final JSONObject args) throws JSONException {
        // Answers synchronously with AdCoreFacade's header JSON as a string; args is not read.
        return AdCoreFacade.getPheadJson().toString();
    }


    /**
     * 获取唯一标示
     *
     * @return
     */
    public String getUniqueFlag() {
        // Fixed for the life of this instance, since it is set only in the constructor.
        return this.mUniqueFlag;
    }

    /**
     * dsbrdige 验证js方法
     *
     * @param args
     * @param handler
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public void checkMethod(JSONObject args, CompletionHandler handler) throws Exception {
        // Answers 1 only when the WebView is a DWebView whose checkMethod accepts the name; a
        // plain WebView or a collected one answers 0. args must not be null.
        String method = args.optString(StringDecoder.decode(""));
        boolean hasMethod = false;
        WebView webView = getWebView();
        if (webView != null && webView instanceof DWebView) {
            DWebView dWebView = (DWebView) webView;
            hasMethod = dWebView.checkMethod(method);
        }

        JSONObject returnJson = new JSONObject();
        int value = hasMethod ? 1 : 0;
        returnJson.put(StringDecoder.decode(""), value);
        handler.complete(returnJson.toString());

    }

    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject args) {
        // Needs a live container activity; nothing happens without one.
        if (getActivity() != null) {
            AdCoreFacade.backPrivacyAgreementAuthorize(getActivity());
        }
    }

    @JavascriptInterface
    public void login(JSONObject args, CompletionHandler handler) {
        // Only checks args for null; AdCoreFacade.login takes nothing from the page and the
        // handler is never completed.
        if (args == null) {
            return;
        }
        AdCoreFacade.login();
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject args) throws JSONException {
        // Stores the page's start-from value through AdCoreFacade; args must not be null.
        AdCoreFacade.setStartFrom(args.optString(StringDecoder.decode("")));
    }

    @JavascriptInterface
    public void showRewardView(JSONObject args) throws Exception {
        // Parsed with fastjson before posting, so a parse error is thrown to the bridge caller
        // rather than on the UI thread; null args pass a null bean to the container.
        final AdModuleExcitationBean bean = args != null ? JSON.parseObject(args.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showRewardView(bean);
            }
        });
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject args) throws Exception {
        // Same parsing and threading as showRewardView, forwarded to the container's exit reward
        // view instead.
        final AdModuleExcitationBean bean = args != null ? JSON.parseObject(args.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showExitRewardView(bean);
            }
        });
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject args) throws Exception {
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject args) throws Exception {
    }

    /**
     * 确认注销账号
     *
     * @param args
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject args) throws Exception {
        // Steps run in this order: dismiss the logout hint, close the container, run the optional
        // IBeforeLogoutHint created by reflection from the configured class, then record the
        // cancelled-account state with the current time. Any exception in the hint step, including
        // one from missing ad params, is caught and printed, so the state update still happens.
        LogoutHintActivity.dismiss(mContext);
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        try {
            if (AdCoreFacade.getAdParams().getBeforeLogoutHint() != null) {
                ((IBeforeLogoutHint) AdCoreFacade.getAdParams().getBeforeLogoutHint().newInstance()).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivateStateManager.getInstance().updateCancelAccount(true, true, System.currentTimeMillis());
    }

    @JavascriptInterface
    public void updateTipStatus(final JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }
        // The int field reads as 0 when missing and is passed to the container on the UI thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(args.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void uploadActivityShow(JSONObject args) {
        // Skipped after destroy(); otherwise two strings from args are sent to
        // StatisticsManager.trackAndRecord. args must not be null.
        if (mContext == null) {
            return;
        }
        String first = args.optString(StringDecoder.decode(""));
        String second = args.optString(StringDecoder.decode(""));
        StatisticsManager.getInstance(mContext).trackAndRecord(first, second);
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject args) throws JSONException {
        // Opens the launch page with the whole args as JSON, like launchSceneSdkPage but without
        // the LaunchPageGuard check.
        AdCoreFacade.openLaunchPage(mContext, args.toString());
    }

    @JavascriptInterface
    public void downloadFile(JSONObject args) {
    }
}
