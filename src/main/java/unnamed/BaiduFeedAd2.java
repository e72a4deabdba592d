/*
 * Loads one Baidu feed ad for an ad position and hands it to the shared ad pipeline. The
 * constructor creates a native manager bound to positionId. loadAfterInit requests an ad sized to
 * the screen width at a 16:9 ratio, and the load callback keeps the first response, records its
 * eCPM in bidding mode, wraps it in a BaiduNativeAd and reports the load. An empty result, a
 * failure or a no-ad answer records a failure and calls loadNext instead. The nativeResponse field
 * is written by the load callback and read later by the show callback, loss reporting and
 * getAdvertisersInformation, so those only act once a load has succeeded.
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
import com.blankj.utilcode.util.ScreenUtils;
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
 * describe：百度信息流广告加载器
 */
public class BaiduFeedAd2 extends BaseAdLoader {

    /**
     * Created once per loader in the constructor and reused by loadAfterInit for the request.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Null until onNativeLoad receives a non-empty list. The show callback and biddingECPMLoss
     * skip their bidding reports while it is null, but getAdvertisersInformation reads it without
     * a check.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
        baiduManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean mycontext = super.isSupportCalculateECPM();
        for (int isexpose = 0; isexpose < 10; isexpose++) {
        }
        return mycontext;
    }

    @Override
    protected void loadAfterInit() {
        int mestype = ScreenUtils.getAppScreenWidth();
        // The width is the app screen width in pixels, and the height keeps a 16:9 ratio. For
        // example, a width of 1080 gives 1080 / 1.7777778 = 607.4999…, which the int cast
        // truncates to 607.
        RequestParameters.Builder params = buildBaiduRequestParameters().setWidth(mestype);
        params.setHeight((int) (mestype / 1.7777778F));
        RequestParameters parameters = params.build();
        // The listener is called back later by the SDK, so loadAfterInit returns before any of
        // these callbacks run.
        baiduManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like an SDK failure: the failure is recorded and
                // loadNext is called, with nothing stored in nativeResponse.
                if (list == null || list.size() == 0) {
                    String message = StringDecoder.decode("");
                    loadFailStat(message);
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is kept, and any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // In bidding mode, the SDK's eCPM level string is converted by parseEcpmRatio and
                // becomes this source's price for the auction.
                if (isBiddingMode()) {
                    //竞价广告
                    double adEcpmPrice = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(adEcpmPrice);
                }

                // nativeAdData is assigned before onAdLoaded is reported, so doShow finds it
                // non-null after a successful load.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The cast assumes the SDK returns an XAdNativeResponse. Any other NativeResponse
                // type would throw a ClassCastException here, before onAdLoaded is called.
                XAdNativeResponse mshowtext = (XAdNativeResponse) nativeResponse;
                mshowtext.preloadVideoMaterial();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The error code and the SDK text are joined into one message for loadFailStat,
                // and then loadNext continues as on an empty result.
                String message = i + StringDecoder.decode("") + s;
                String mimg = StringDecoder.decode("") + message;
                loadFailStat(message);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-ad answer takes exactly the same path as onNativeFail.
                String message = i + StringDecoder.decode("") + s;
                String mimg = StringDecoder.decode("") + message;
                loadFailStat(message);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int httpmayak = 0; httpmayak < 10; httpmayak++) {
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType amessage = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return amessage;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a banner container there is nowhere to render, so the show attempt is recorded
        // as a load failure and loadNext is called instead.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (nativeAdData != null) {
            // The listener is wrapped only when an ad was loaded, but renderNativeView below still
            // runs either way.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // When the ad is shown in bidding mode, the win is reported back to Baidu
                    // using the response's own eCPM level as the price.
                    if (BaiduFeedAd2.this.isBiddingMode() && nativeResponse != null) {
                        String message = StringDecoder.decode("") + BaiduFeedAd2.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first. Then Baidu is told the price level from
        // getPriceLevel along with report parameters built from the competing loader.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String adEcpmPrice = getPriceLevel();
            HashMap<String, Object> mparams = buildReportParams(adLoader);
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adEcpmPrice + StringDecoder.decode("") + mparams.toString();
            nativeResponse.biddingFail(adEcpmPrice, mparams);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of nativeResponse by reflection. A missing field or a null nativeResponse
        // surfaces as an exception to the caller, which the throws clause allows.
        Object myopen = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return myopen;
    }
}
