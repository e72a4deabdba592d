/*
 * Holds the detection rows and three ad workers that loadAds creates and preloads, then shows them
 * one after another. showBannerAd shows bannerAdWorker; when that worker closes or fails,
 * dismissTopAd shows topAdWorker. When topAdWorker closes or fails to show, adClosedLiveData gets
 * true and interstitialAdWorker, which renders into the fragment's container, is shown. The
 * workers are null until loadAds runs, so showBannerAd and the chained shows do nothing before
 * then.
 */
package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker2;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.SensorsTracker;
import unnamed.PreLoadAdManager;
import unnamed.PreLoadCallback;

public class SafeDetectViewModel extends AbstractViewModel {

    /**
     * Gets true when the second ad in the chain closes or fails to show; the fragment observes it
     * to swap layouts.
     */
    private final LiveDecoration<Boolean> adClosedLiveData = new LiveDecoration<>();
    private final DetectItemBuilder detectItems = new DetectItemBuilder();

    /**
     * Holds the custom-rendered worker made by loadBannerAd, shown last in the chain.
     */
    private PreLoadAdWorker2 interstitialAdWorker;
    /**
     * Made in loadAds and shown first, by showBannerAd.
     */
    private PreLoadAdWorker2 bannerAdWorker;
    /**
     * Made in loadInterstitialAd and shown second, by dismissTopAd.
     */
    private PreLoadAdWorker2 topAdWorker;


    /**
     * 展示下一个广告
     */
    private void dismissTopAd() {
        ARouterShellActivity.logTag = StringDecoder.decode("");
        SensorsTracker.trackSingle(StringDecoder.decode(""));
        if (topAdWorker != null) {
            topAdWorker.showAdDefault(ActivityUtils.getTopActivity());
        }
    }

    /**
     * 加载广告，关闭或展示失败后通知页面
     */
    private void loadInterstitialAd() {
        PreLoadCallback callback = new PreLoadCallback.Builder()
                .setAdPosition(StringDecoder.decode(""))
                .setAdListener(new AdLoadListener() {
                    @Override
                    public void onAdClosed() {
                        // The page is told before the next show is requested, so its layouts
                        // change whatever that show does.
                        adClosedLiveData.postValue(true);
                        if (interstitialAdWorker != null) {
                            interstitialAdWorker.showAdDefault(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        adClosedLiveData.postValue(true);
                        if (interstitialAdWorker != null) {
                            interstitialAdWorker.showAdDefault(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        // Each worker is bound to whatever activity ActivityUtils reports on top at the time of
        // the call.
        topAdWorker = PreLoadAdManager.getInstance().createAdWorker(ActivityUtils.getTopActivity(), callback);
        topAdWorker.reloadSelf();
    }

    /**
     * 加载自定义样式的广告
     */
    private void loadBannerAd(ViewGroup container) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        // The factory ignores its arguments and builds a SignalResultAdRender for the given
        // container every time, so this ad uses that layout.
        adWorkerParams.setCusStyleRenderFactory((styleType, context, adContainerView, ad) ->
                new SignalResultAdRender(ActivityUtils.getTopActivity(), container));

        PreLoadCallback bannerCallback = new PreLoadCallback.Builder()
                .setAdPosition(StringDecoder.decode(""))
                .setAdWorkerParams(adWorkerParams)
                .build();
        interstitialAdWorker = PreLoadAdManager.getInstance().createAdWorker(ActivityUtils.getTopActivity(), bannerCallback);
        interstitialAdWorker.reloadSelf();
    }

    /**
     * Must run before showBannerAd; the fragment calls it once from initView. The workers are
     * created in this order, but the order in which they are shown comes from the listeners.
     */
    public void loadAds(ViewGroup bottomContainer) {
        PreLoadCallback callback = new PreLoadCallback.Builder()
                .setAdPosition(StringDecoder.decode(""))
                .setAdListener(new AdLoadListener() {
                    @Override
                    public void onAdClosed() {
                        dismissTopAd();
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        dismissTopAd();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        dismissTopAd();
                    }
                })
                .build();
        bannerAdWorker = PreLoadAdManager.getInstance().createAdWorker(ActivityUtils.getTopActivity(), callback);
        bannerAdWorker.reloadSelf();

        loadInterstitialAd();
        loadBannerAd(bottomContainer);
    }

    public void showBannerAd() {
        if (bannerAdWorker != null) {
            bannerAdWorker.showAdDefault(ActivityUtils.getTopActivity());
        }
    }

    public LiveDecoration<Boolean> getAdClosedLiveData() {
        return adClosedLiveData;
    }

    public DetectItemBuilder getDetectItems() {
        return detectItems;
    }
}
