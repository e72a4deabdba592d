/*
 * Requests a full-screen video ad from the Kuaishou SDK once the base loader reports the SDK
 * ready, and keeps the first ad it returns. A successful load notifies adListener. An error or
 * empty result makes the loader fall back with loadNext and record a failure stat. Showing
 * attaches an interaction listener that forwards click, start, skip, end and close events to
 * adListener, then plays the ad in portrait. The stored ad is also read by reflection for
 * advertiser information, and the adapter declares itself a video source that supports eCPM
 * calculation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KuaishouBidLoader {
    /**
     * Holds the ad kept by the load callback; it stays null until a load succeeds, and both doShow
     * and getAdvertisersInformation read it, so they depend on a prior successful load.
     */
    private KsFullScreenVideoAd mFullVideoAd;

    /**
     * All arguments go unchanged to KuaishouBidLoader, which keeps the shared state such as
     * adListener.
     */
    public KsFullScreenVideoAdapter(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSupplierId) {
        super(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, sdkSupplierId);
    }

    @Override
    protected void loadBidAd() {
        // The request goes through runIfSdkReady, so loadAd runs only when the base class decides
        // the SDK is usable; the result then arrives asynchronously through the listener below.
        runIfSdkReady(() -> loadAd());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadAd() {
        // The scene comes from the base class's createSceneBuilder, so slot settings are shared
        // with the other Kuaishou loaders; success and failure are handled only in the anonymous
        // listener.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        String errMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                        // On an SDK error the loader first moves on with loadNext, then records
                        // the failure with the numeric code and the SDK message joined by the
                        // decoded separator.
                        loadNext();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        for (int i = 0; i < 10; i++) {

                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        // Only the first element is used: with a list of three ads, index 0 is
                        // kept and the rest are dropped; a null list, an empty list or a null
                        // first element all take the failure branch.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            // 请求成功，通知请求类成功了
                            mFullVideoAd = list.get(0);
                            for (int i = 0; i < 10; i++) {

                            }
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            // The request id is taken from the ad's media extra info before
                            // onAdLoaded fires, so it is already set when the listener reacts to
                            // the load.
                            setRequestIdFromMap(mFullVideoAd.getMediaExtraInfo());
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            if (adListener != null) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                adListener.onAdLoaded();
                            }
                        } else {
                            // No usable ad is handled like onError, with loadNext and a failure
                            // stat, except that there is no SDK code to report.
                            loadNext();
                            for (int i = 0; i < 10; i++) {

                            }
                            loadFailStat(StringDecoder.decode(""));
                            for (int i = 0; i < 10; i++) {

                            }
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 开始渲染广告
     */
    @Override
    protected void doShow(Activity topActivity) {
        // The ad plays only when a load succeeded, the SDK still reports it as enabled and an
        // activity was given; otherwise the method returns without showing anything and without
        // firing any listener event.
        if (mFullVideoAd != null && mFullVideoAd.isAdEnable() && topActivity != null) {
            // 参数配置
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)       // 设置是否横屏展示视频
                    .build();

            // The interaction listener is set before showFullScreenVideoAd is called, so events
            // raised during display are forwarded to adListener.
            mFullVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // 广告被点击
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    // Every callback checks adListener for null, because the events can arrive
                    // while no listener is attached.
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        // A click on the playing ad reaches the listener as onAdClicked.
                        adListener.onAdClicked();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPageDismiss() {
                    // 被关闭
                    for (int i = 0; i < 10; i++) {

                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        // A dismissal is reported as two events in a fixed order, first
                        // onRewardFinish and then onAdClosed, so listeners see the reward step
                        // before the close.
                        adListener.onRewardFinish();
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onAdClosed();
                    }
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    // 被跳过
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    if (adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // A skip is forwarded as onSkippedVideo; closing the page afterwards still
                        // triggers onPageDismiss and its own events.
                        adListener.onSkippedVideo();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    // 被播放完成
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // Playback reaching the end is forwarded as onVideoFinish, separate from
                        // the close events sent on dismissal.
                        adListener.onVideoFinish();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    String errMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // 被播放
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // The listener's onAdShowed is tied to the start of video playback, not to
                        // the showFullScreenVideoAd call.
                        adListener.onAdShowed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            });
            // 展示广告
            mFullVideoAd.showFullScreenVideoAd(topActivity, playConfig);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class<?> fullScreenVideoAdClass = mFullVideoAd.getClass();
        Field declaredField = fullScreenVideoAdClass.getDeclaredField(StringDecoder.decode(""));
        // setAccessible is needed because the field is not public; without it the get call below
        // would throw IllegalAccessException.
        declaredField.setAccessible(true);
        // Object 转 AdInfo
        AdInfo fieldObj = (AdInfo) declaredField.get(mFullVideoAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fieldObj;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

}
