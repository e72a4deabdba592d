/*
 * Loads one Baidu feed ad through a BaiduNativeManager bound to this position, keeps the first
 * NativeResponse returned, wraps it as BaiduNativeAd in nativeAdData and tells the listener it
 * loaded. Empty results, fetch failures and no-fill all go to loadFailStat and then loadNext. In
 * bidding mode the response's ECPM level becomes the current price, and the outcome is reported
 * back through the same response: biddingSuccess when the ad is shown, biddingFail when another
 * loader wins. Showing and loss reporting only touch the response after loadAfterInit has stored
 * it, and both check it for null.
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

public class BaiduNativeFeedAd extends BaseAdLoader {

    /**
     * Built once in the constructor from positionId, which the super constructor must already have
     * set.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Assigned only in onNativeLoad and stays null until a load returns at least one ad.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appPackageName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appPackageName);
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String winnerPrice = getPriceLevel();
            HashMap map = buildReportParams(adLoader);

            String str = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + winnerPrice
                    + StringDecoder.decode("") + map.toString();
            nativeResponse.biddingFail(winnerPrice, map);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The wrapper is added only when a load produced nativeAdData, but renderNativeInteraction
        // below runs either way.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The wrapped listener hears of the show first; only then, and only for a bid,
                    // is Baidu told it won at the response's own ECPM level.
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        String winnerPrice = StringDecoder.decode("") + getSource().getSourceType()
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
        renderNativeInteraction(activity);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This loader always reports the INTERACTION source type, whatever the feed format.
        AdSourceType type = AdSourceType.INTERACTION;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The base class decides whether ECPM can be calculated; this override adds nothing.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {}
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {

        // Request parameters come from the shared base builder, so all Baidu loaders send the same
        // options.
        RequestParameters requestParameters = buildBaiduRequestParameters().build();

        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");

                // A null or empty list counts as a failure. Returning early leaves nativeResponse
                // and nativeAdData as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                // Only the first ad is used, and any others in the list are dropped.
                nativeResponse = list.get(0);
                if (isBiddingMode()) {
                    // The ECPM level string is turned into a double by parseEcpmRatio and stored
                    // as this source's price for the auction.
                    double finalEcpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(finalEcpm);
                }
                // nativeAdData is set before onAdLoaded, so listeners woken by that call can
                // already reach the wrapped ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                //回调广告加载结果
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The error is the numeric code joined to the message, and that text is what
                // loadFailStat records.
                String errStr = i + StringDecoder.decode("") + s;
                String logStr = StringDecoder.decode("") + errStr;
                loadFailStat(errStr);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String errStr = i + StringDecoder.decode("") + s;
                String logStr = StringDecoder.decode("") + errStr;
                loadFailStat(errStr);
                loadNext();
                for (int j = 0; j < 10; j++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the stored response by reflection. It needs a prior successful
        // load and throws if the field can't be read.
        Object info = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }
}
