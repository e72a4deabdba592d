/*
 * Loads one Baidu native feed ad for a position through BaiduNativeManager, wraps the first
 * returned response in BaiduNativeAd, and reports bidding results back to Baidu. loadAfterInit
 * starts the request, and its listener stores the response in a shared field. In bidding mode the
 * listener also records the eCPM. It then either signals loaded or records a failure and moves on
 * with loadNext. doShow, biddingECPMLoss and getAdvertisersInformation all read that stored
 * response, so Baidu only hears of a bid result after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

/**
 * 百度信息流
 */
public class BaiduFeedAdLoader extends BaseAdLoader {

    /**
     * Built in the constructor after super has run, using this.positionId for the request
     * placement.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, and it holds only the first response of
     * that list.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adPlatformConfig, adConfig, adListener, adWorkerParams, positionId);
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ratio = getPriceLevel();
            HashMap reportParams = buildReportParams(adLoader);
            String logMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + ratio
                    + StringDecoder.decode("") + reportParams.toString();
            nativeResponse.biddingFail(ratio, reportParams);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        String logMessage = StringDecoder.decode("")
                                + BaiduFeedAdLoader.this.getSource().getSourceType()
                                + StringDecoder.decode("")
                                + BaiduFeedAdLoader.this.positionId
                                + StringDecoder.decode("")
                                + nativeResponse.getECPMLevel();
                        // The win is reported with the same eCPM level the response carried, and
                        // only in bidding mode once a response has been stored.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Defers entirely to the base class.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // Parameters come from buildBaiduRequestParameters, and the result arrives asynchronously
        // through the listener below.
        RequestParameters requestParameters = buildBaiduRequestParameters().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a load failure: the failure stat is recorded and
                // loadNext tries the next source, leaving nativeResponse unchanged.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }

                // Only the first response is kept, so any extra responses in the list are ignored.
                nativeResponse = list.get(0);
                if (isBiddingMode()) {
                    // In bidding mode the eCPM level string is converted by parseEcpmRatio and
                    // stored as this source's current price.
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Ad data must exist before onAdLoaded fires, because doShow only attaches its
                // listener when nativeAdData is non-null.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // The error code is prepended to the message, so the failure stat carries both.
                msg = code + StringDecoder.decode("") + msg;
                String logMessage = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onLpClosed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onNoAd(int code, String message) {
                message = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + message;
                loadFailStat(message);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }
        });

        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return o;
    }
}
