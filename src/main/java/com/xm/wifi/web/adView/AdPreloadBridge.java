/*
 * Lets a web page preload ads by id and show them later, sending every ad event back to the page.
 * preload keeps one PreLoadAdWorker2 per id in workers, sets that id's entry in adLoadedStates to
 * false and reloads the worker. The worker's listener sets the entry to true on load and pushes a
 * JSON state with a numeric code to the CompletionHandler and into the WebView. showPreloaded goes
 * on only for an id whose worker has loaded, and shows it on the main thread through loadWorker.
 * release cancels each worker and drops both maps, and the released flag makes later entry points
 * return early.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MainThreadPoster;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloadBridge {
    /**
     * Maps an ad id to its worker. A worker is created on the first preload of that id and reused
     * after that, so its listener stays bound to the handler, state and WebView of that first
     * call.
     */
    HashMap<String, PreLoadAdWorker2> workers = new HashMap<>();
    /**
     * Holds whether each id's worker has loaded since the last preload: preload sets it to false,
     * onAdLoaded sets it to true, and showPreloaded reads it.
     */
    HashMap<String, Boolean> adLoadedStates = new HashMap<>();
    /**
     * Once set to true it never goes back to false. The public methods and onAdLoaded check it
     * first, because release sets both maps to null.
     */
    private boolean released = false;

    /**
     * Runs later on the main thread, so released is checked again here: if release happened after
     * showPreloaded posted this, the worker is cancelled instead of shown. The ad path comes from
     * two fields of the page's JSON and is set before the ad is shown on the current top activity.
     */
    private void loadWorker(PreLoadAdWorker2 worker, JSONObject jsonObject) {
        if(released) {
            worker.cancel();
            return;
        }
        worker.setAdPath(new SceneAdPath(jsonObject.optString(StringDecoder.decode("")), jsonObject.optString(StringDecoder.decode(""))));
        worker.showAdDefault(ActivityUtils.getTopActivity());
    }

    public void showPreloaded(JSONObject jsonObject) {
        if (released) {
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(""));
        PreLoadAdWorker2 preloadAdWorker2 = workers.get(adId);
        // preload stores an id's flag before it stores the worker, so any id found in workers also
        // has a flag and the unboxing gets a value.
        if (preloadAdWorker2 == null || !adLoadedStates.get(adId)) {
            return;
        }
        MainThreadPoster.post(() -> {
            loadWorker(preloadAdWorker2, jsonObject);
        });
    }

    /**
     * Starts or restarts loading for the id named in the page's JSON. The entrance and source
     * fields reach the request only when the worker is first created; a later preload of the same
     * id just reloads the existing worker.
     */
    public void preload(JSONObject jsonObject, CompletionHandler handler, WebView webView) throws JSONException {
        if (released) {
            return;
        }

        StringDecoder.decode("");
        String adId = jsonObject.optString(StringDecoder.decode(""));
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));
        // Built on every call but used only by a newly created listener. Each event puts its code
        // into this object before it is turned into a string, so every message also carries the ad
        // id.
        final JSONObject state = new JSONObject();
        state.put(StringDecoder.decode(""), adId);

        PreLoadAdWorker2 preloadAdWorker2 = workers.get(adId);

        // Reset before reloading, so showPreloaded refuses this id until the new load succeeds,
        // even if an earlier load had succeeded.
        adLoadedStates.put(adId, false);
        if (preloadAdWorker2 == null) {
            SceneAdRequest request = new SceneAdRequest(adId);
            request.setActivityEntrance(entrance);
            request.setActivitySource(source);
            preloadAdWorker2 = new PreLoadAdWorker2(ActivityUtils.getTopActivity(), request, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // release may already have set adLoadedStates to null, so this return protects
                    // the put below.
                    if (released) {
                        return;
                    }
                    adLoadedStates.put(adId, true);

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    try {
                        // Load, click, show, video finish, stimulate success and reward finish
                        // send their codes as progress data. Close, load failure and show failure
                        // use complete, which ends the bridge call.
                        state.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The same state JSON is placed between two fixed strings, loaded into the
                    // WebView and passed to SensorsDataAutoTrackHelper.loadUrl2. A null WebView
                    // skips only this step; the handler still receives the state.
                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {

                    StringDecoder.decode("");
                    try {
                        state.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {

                    StringDecoder.decode("");
                    try {
                        state.put(StringDecoder.decode(""), 6);
                        handler.complete(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String s) {

                    String message = StringDecoder.decode("")+s;
                    try {
                        // Also reached when ads are disabled: PreLoadAdWorker2.reloadSelf skips
                        // loading and reports its fixed message here. The preload then ends with
                        // code 2 through complete, and the loaded flag stays false.
                        state.put(StringDecoder.decode(""), 2);
                        handler.complete(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {

                    StringDecoder.decode("");

                    try {
                        // Also reached when ads are disabled: PreLoadAdWorker2.showAdDefault
                        // passes an ErrorInfo to its wrapper. This listener is a plain
                        // IAdListener, so the wrapper falls back to this no-argument method and
                        // the page gets code 5 through complete.
                        state.put(StringDecoder.decode(""), 5);
                        handler.complete(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {

                    StringDecoder.decode("");
                    try {
                        state.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {

                    StringDecoder.decode("");
                    try {
                        state.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onStimulateSuccess() {

                    StringDecoder.decode("");
                    try {
                        state.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {

                    StringDecoder.decode("");
                    try {
                        state.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(state.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("")+state.toString()+StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

})
            ;
            // Stored only after the listener exists, so a second preload of this id finds the
            // worker and does not create another worker or listener.
            workers.put(adId, preloadAdWorker2);
        }

        // Runs for new and reused workers alike; PreLoadAdWorker2 overrides it to report a failure
        // at once when ads are disabled.
        preloadAdWorker2.reloadSelf();
    }

    /**
     * Of the listener callbacks, only onAdLoaded checks this flag.
     */
    public void release(){
        this.released = true;
        adLoadedStates.clear();
        adLoadedStates = null;
        if(workers != null) {
            // Each worker is cancelled before the map is cleared and dropped, because after that
            // nothing holds the workers to cancel them.
            for (AdWorker adWorker : workers.values()) {
                if(adWorker != null) {
                    adWorker.cancel();
                }
            }
            workers.clear();
            workers = null;
        }
    }
}
