/*
 * Loads one Baidu native feed ad for a position, wraps it as the platform's native ad object, and
 * reports bidding wins and losses back to that Baidu response. The constructor binds a
 * BaiduNativeManager to the position; loadAfterInit requests ads, and the listener either stores
 * the first response in nativeResponse and builds nativeAdData or reports failure with
 * loadFailStat followed by loadNext. doShow replaces the ad listener so that a display in bidding
 * mode calls biddingSuccess, while biddingECPMLoss calls biddingFail. Both bidding reports depend
 * on nativeResponse, so they do nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends BaseAdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * First response of the latest successful load; it stays null until onNativeLoad receives a
     * non-empty list.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
        // Runs after super(...), so it reads the positionId field as the base constructor left it.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Reports this loader as a feed ad source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.FEED;
    }

    /**
     * Keeps the base class decision unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return supportCalculateECPM;
    }

    /**
     * After the base loss handling, tells Baidu it lost, using this ad's price level and report
     * parameters built from the loader passed in.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String priceLevel = getPriceLevel();
            HashMap<String, Object> extra = buildReportParams(adLoader);
            // Message is built but not used
            String message = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + priceLevel
                    + StringDecoder.decode("") + extra.toString();
            // The same priceLevel and extra map that were computed above are sent to the SDK.
            nativeResponse.biddingFail(priceLevel, extra);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Wraps the listener to add the win report, sets adStyle to 2, then renders; rendering is
     * called even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // super.onAdShowed forwards to the original adListener first, so the show event still
            // reaches the caller before the bid result is reported.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only in bidding mode and only if a response exists, and
                    // it sends the response's own ECPM level as the winning price.
                    if (isBiddingMode() && nativeResponse != null) {
                        String message = StringDecoder.decode("") + getSource().getSourceType()
                                + StringDecoder.decode("") + positionId
                                + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // Assigned before renderNativeView runs.
        adStyle = 2;
        renderNativeView();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * Builds the request parameters and starts an asynchronous feed request; every outcome arrives
     * through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        RequestParameters nativeParams = buildBaiduRequestParameters().build();
        baiduNativeManager.loadFeedAd(nativeParams,
                new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onLpClosed() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onNativeFail(int errCode, String message) {
                        // The error text is the code followed by the SDK message; it is reported
                        // through loadFailStat and then loadNext is called.
                        String errorMsg = errCode + StringDecoder.decode("") + message;
                        String logMessage = StringDecoder.decode("") + errorMsg;
                        loadFailStat(errorMsg);
                        loadNext();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        StringDecoder.decode("");
                        // A null or empty list is handled like a failure, with the same
                        // loadFailStat and loadNext sequence.
                        if (list == null || list.size() == 0) {
                            loadFailStat(StringDecoder.decode(""));
                            loadNext();
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                        // Only the first response is kept; any others in the list are ignored.
                        nativeResponse = list.get(0);
                        if (isBiddingMode()) {
                            // In bidding mode, the ECPM level string is parsed by parseEcpmRatio
                            // and stored as this source's price before onAdLoaded fires.
                            double price = parseEcpmRatio(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(price);
                        }
                        // Style type 37 gets a BaiduNativeAd and video preloading, and the cast
                        // requires the response to be an XAdNativeResponse; every other style gets
                        // a FeedNativeAd.
                        if (nativeResponse.getStyleType() == 37) {
                            StringDecoder.decode("");
                            nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                            XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                            xAdNativeResponse.preloadVideoMaterial();
                        } else {
                            StringDecoder.decode("");
                            nativeAdData = new FeedNativeAd(nativeResponse, adListener);
                        }
                        // Fired only after nativeAdData is assigned, so a listener reacting to the
                        // load can already show the ad.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Takes the same failure path as onNativeFail: code plus message, then
                    // loadFailStat and loadNext.
                    @Override
                    public void onNoAd(int errCode, String message) {
                        String error = errCode + StringDecoder.decode("") + message;
                        String logMessage = StringDecoder.decode("") + error;
                        loadFailStat(error);
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads a field of nativeResponse by reflection, using a decoded field name; any reflection
     * failure propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return o;
    }
}
