/*
 * Bridges JavaScript calls from a WebView to native ad workers. adVideo opens a route and stores
 * the page's completion handler in a shared holder. loadAdSdkMonitor creates or reuses one worker
 * per tag, attaches a listener that reports each ad event both through the handler and by loading
 * a script into the page, and then starts loading. showAdMonitor later shows that worker on the UI
 * thread once its tag is marked loaded. destroy releases the WebView, the context and all workers,
 * after which load and show calls return early.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.RootChecker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;

import wendu.dsbridge.CompletionHandler;

/**
 * 网页广告接口
 */
public class AdWebInterface {
    private final String tag = RootChecker.placeholder;

    /**
     * Expected to be an Activity, since getActivity, the worker factory call and showAd all cast
     * it; destroy sets it to null.
     */
    protected Context context;

    /**
     * Held weakly so this bridge does not keep the WebView alive; getWebView returns null once it
     * is collected or destroy has run.
     */
    protected WeakReference<WebView> webViewRef;
    /**
     * Set by destroy and checked by showAd, so a show posted to the UI thread before destroy does
     * nothing if it runs afterwards.
     */
    private boolean destroyed = false;
    /**
     * 广告的实例
     */
    HashMap<String,AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * 加载的状态
     */
    HashMap<String, Boolean> loadedStates = new HashMap<>();

    public AdWebInterface(Context context, WebView webView) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
    }

    /**
     * 展示视频
     */
    @JavascriptInterface
    public void adVideo(JSONObject data, final CompletionHandler handler){
        try {
            // getString throws when the key is absent, which skips navigation and handler
            // registration and lands in the catch below.
            String intentSource =   data.getString(StringDecoder.decode(""));
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), intentSource)
                    .navigation();
            // Registered only after navigation succeeds; CompletionHandlerInvoker completes this
            // handler and clears the holder when the opened screen invokes it.
            WebCallbackHolder.INSTANCE.setCallback(new CompletionHandlerInvoker(handler));
        } catch (Exception e) {
            // Any failure is only logged, and the page's handler is then never stored or
            // completed.
            e.printStackTrace();
        }
    }


    /**
     * 加载广告监听
     */
    @JavascriptInterface
    public void loadAdSdkMonitor(final JSONObject data, final CompletionHandler adHandler) throws JSONException {
        // Returns without answering the handler when data is null or after destroy has set
        // adWorkers to null.
        if (data == null || adWorkers == null){
            return;
        }
        // optString does not throw on missing keys, so absent values become empty strings instead
        // of failing the call.
        final String targetAdTag = data.optString(StringDecoder.decode(""));
        String activityEntrance = data.optString(StringDecoder.decode(""));
        String activitySource   = data.optString(StringDecoder.decode(""));
        // One object is shared by every listener callback of this call; each event overwrites the
        // same status key, so the JSON sent carries only the latest status.
        final JSONObject adInfo = new JSONObject();
        adInfo.put(StringDecoder.decode(""),targetAdTag);
        AdWorkerExt adWorkerExt = adWorkers.get(targetAdTag);
        // Reset before every load, including reloads of a cached worker, so showAdMonitor refuses
        // this tag until onAdLoaded sets it back to true.
        loadedStates.put(targetAdTag,false);
        // Workers are cached per tag; a repeat call reuses the worker and only replaces its
        // listener, so entrance and source come from the first call.
        if (adWorkerExt == null){
            // 1、初始化广告请求
            SceneAdRequest scenePlaceId = new SceneAdRequest(targetAdTag);
            scenePlaceId.setActivityEntrance(activityEntrance);
            scenePlaceId.setActivitySource(activitySource);
            // Casts context to Activity, so an instance built with a non-Activity context fails
            // here.
            adWorkerExt = AdWorkerFactory.create((Activity) context, scenePlaceId, null);

            adWorkers.put(targetAdTag,adWorkerExt);
        }

        // 2、设置广告事件监听
        adWorkerExt.setAdListener(new SimpleAdListenerExt() {

            @Override
            public void onAdFailed(String errorInfo) {
                String failMessage = StringDecoder.decode("") + errorInfo;
                try {
                    adInfo.put(StringDecoder.decode(""),2);
                    adHandler.complete(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same status goes out on a second channel: loadUrl runs a script in the page,
                // and the analytics helper receives the same script.
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdLoaded() {
                // Marks the tag showable before reporting, so a show that the page requests in
                // reaction to this event finds it loaded.
                loadedStates.put(targetAdTag,true);
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),1);
                    adHandler.setProgressData(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),4);
                    adHandler.setProgressData(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),3);
                    adHandler.setProgressData(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            /**
             * 视频播放完成回调
             */
            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),7);
                    adHandler.setProgressData(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            // 跳过短视频
            @Override
            public void onSkippedVideo() {
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),6);
                    // Closing ends the call through complete, as failure does, while the page
                    // script below still runs.
                    adHandler.complete(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }


            /**
             * 广告展示失败回调
             */
            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),5);
                    adHandler.complete(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),9);
                    adHandler.setProgressData(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                try {
                    adInfo.put(StringDecoder.decode(""),8);
                    adHandler.setProgressData(adInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + adInfo.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }
        });
        // 3、调用load方法
        adWorkerExt.load();

    }

    /**
     * Unchecked cast; returns null after destroy because context is cleared.
     */
    protected Activity getActivity() {
        return (Activity) context;
    }

    /**
     * Null if the reference was cleared by destroy or the WebView was collected; every event
     * callback checks for this before loading a script.
     */
    protected WebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        } else {
            return null;
        }
    }

    /**
     * destroyed is set first so pending UI-thread shows bail out; then the WebView and context are
     * dropped and every cached worker is destroyed. adWorkers becomes null, which load and show
     * treat as the destroyed signal; loadedStates is left as it is.
     */
    public void destroy(){
        destroyed = true;
        if (webViewRef != null){
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;
        if (adWorkers != null){
            for (AdWorkerExt worker : adWorkers.values()) {
                if (worker != null){
                    worker.destroy();
                }
            }
            adWorkers.clear();
            adWorkers = null;
        }
    }

    /**
     * 显示广告
     */
    @JavascriptInterface
    public void showAdMonitor(final JSONObject data) throws JSONException {
        // Nothing is shown after destroy.
        if (adWorkers == null){
            return;
        }
        String   adTag = data.optString(StringDecoder.decode(""));
        final AdWorkerExt adWorkerExt = adWorkers.get(adTag);
        // 3、展示广告
        if (adWorkerExt != null && loadedStates.get(adTag)) {
            // Runs only when a worker exists for the tag and its loaded flag is true; the show
            // itself is posted to the UI thread.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    showAd(adWorkerExt);
                }
            }, false);

        }
    }

    private void showAd(AdWorkerExt adWorkerExt) {
        // Checked again because destroy can run between posting and running.
        if(destroyed){
            return ;
        }
        Activity activity = getActivity();
        // getActivity already returns the cast context, so both branches yield the same Activity.
        adWorkerExt.show(activity == null ? (Activity) context : activity);
    }
}
