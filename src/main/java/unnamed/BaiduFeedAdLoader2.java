/*
 * Loads a single feed ad through the Baidu native SDK for the BaseAdLoader pipeline and later
 * shows it. loadAfterInit sends the request. On failure the callbacks record the error and move on
 * through loadNext. On success they keep the first response, record its eCPM in bidding mode, wrap
 * it in nativeAdData and notify adListener. doShow wraps the listener so that a bidding win is
 * reported to the SDK when the ad is shown, while biddingECPMLoss reports a loss. The
 * nativeResponse field links these steps, so the bidding reports skip their work until a load has
 * stored a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述:百度信息流广告加载器
 */
public class BaiduFeedAdLoader2 extends BaseAdLoader {

    /**
     * Set only in onNativeLoad, to the first returned item; read by the bidding reports, doShow
     * and the reflection lookup.
     */
    private NativeResponse nativeResponse;
    /**
     * One SDK manager per loader, bound to this loader's positionId and reused for each loadFeedAd
     * call.
     */
    private BaiduNativeManager baiduNativeManager;

    /**
     * 构造方法
     *
     * @param adSource     广告源
     * @param configItem   配置信息
     * @param adListener   广告监听
     * @param adParams     广告参数
     * @param activityId
     */
    public BaiduFeedAdLoader2(Context context, AdSource adSource,
                             PositionConfigBean.PositionConfigItem configItem,
                             IAdListener adListener,
                             AdWorkerParams adParams, String
                                     activityId) {
        super(context, adSource, configItem, adListener, adParams, activityId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader biddingAdLoader) {
        super.biddingECPMLoss(biddingAdLoader);
        if (nativeResponse != null) {
            // The price level and the report parameters built from the winning loader are handed
            // to the SDK together in biddingFail.
            String priceLevel = getPriceLevel();
            HashMap loseMsg = buildReportParams(biddingAdLoader);
            String sb = StringDecoder.decrypt("") +
                    getSource().getSourceType() + StringDecoder.decrypt("") +
                    positionId + StringDecoder.decrypt("") +
                    priceLevel +
                    StringDecoder.decrypt("") + loseMsg.toString();
            // Reached only after a successful load, so a loss before any response arrives is never
            // reported to the SDK.
            nativeResponse.biddingFail(priceLevel, loseMsg);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Defers entirely to the base class's answer.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildBaiduRequestParameters();

        // A width of 0 leaves the builder's width unset, which also happens when the container has
        // not yet been laid out and reports width 0.
        int adWidth = 0;
        ViewGroup bannerContainer;
        if (params != null && (bannerContainer = params.getBannerContainer()) != null) {
            adWidth = bannerContainer.getWidth();
        }
        if (adWidth > 0) {
            builder.setWidth(adWidth);
        }

        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                String msg = code + StringDecoder.decrypt("") + message;
                String tag = StringDecoder.decrypt("") + msg;
                // Both failure callbacks follow the same order: record the failure, then let
                // loadNext hand off to the next ad source.
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                String tag = StringDecoder.decrypt("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                String msg2 = code + StringDecoder.decrypt("") + msg;
                String tag = StringDecoder.decrypt("") + msg2;
                loadFailStat(msg2);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String tag = StringDecoder.decrypt("");
                // A null or empty list is treated like a failure, so the chain still advances.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decrypt(""));
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first response is kept; any further items in the list are ignored.
                nativeResponse = list.get(0);
                if (isBiddingMode()) {
                    // The SDK's eCPM level string is converted by parseEcpmRatio and stored as
                    // this source's current price for the bidding comparison.
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Style type 37 gets the BaiduNativeAd wrapper with its video material preloaded;
                // every other style uses FeedNativeAd.
                if (nativeResponse.getStyleType() == 37) {
                    String tag1 = StringDecoder.decrypt("");
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    //缓存视频物料
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    String tag2 = StringDecoder.decrypt("");
                    nativeAdData = new FeedNativeAd(nativeResponse, adListener);
                }
                // Fired only after nativeAdData is assigned, so a listener that shows the ad
                // immediately finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                String tag = StringDecoder.decrypt("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String tag = StringDecoder.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of the stored response by reflection; any reflection failure propagates,
        // because the method declares Throwable.
        Object advertiserInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decrypt("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return advertiserInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapper passes events through to adListener; only onAdShowed is extended, so the
            // bidding win is reported at display time rather than at load time.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        String tag = StringDecoder.decrypt("") +
                                getSource().getSourceType() +
                                StringDecoder.decrypt("") + positionId +
                                StringDecoder.decrypt("") + nativeResponse.getECPMLevel();
                        // The win is reported at the response's own eCPM level, the same value
                        // parsed during load.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Runs whether or not nativeAdData was set, after any listener wrapping.
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
