/*
 * Wraps the Baidu express interstitial ad in the shared loader flow. loadAfterInit builds the ad,
 * attaches a listener and starts the request. The listener forwards click, close and exposure
 * events to adListener, while a load failure records a stat and moves on through loadNext. The
 * load is reported only from onVideoDownloadSuccess, which in bidding mode first sets this
 * source's price from the ad's ECPM level. doShow displays the ad if it is ready, and a lost bid
 * sends the price level and parameters back through biddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class BaiduInterstitialLoader extends BaseAdLoader {

    /**
     * A new instance is created on each loadAfterInit call. It stays null until then, which is why
     * biddingECPMLoss and doShow check it first.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSupplierId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkSupplierId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winEcpmLoader) {
        // The base loss handling runs first; the ad is told it lost only if a load was ever
        // started.
        super.biddingECPMLoss(winEcpmLoader);
        // 针对百青藤 需要进行 ECPM 上报
        if (interstitialAd != null) {
            final String priceLevel = getPriceLevel();
            final HashMap params = buildReportParams(winEcpmLoader);
            String logMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + priceLevel + StringDecoder.decode("") + params.toString();
            interstitialAd.biddingFail(priceLevel, params);
        }
    }

    @Override
    protected void loadAfterInit() {
        // Built with the application context; the Activity is supplied only at show time.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int i, String s) {
                StringDecoder.decode("");
                // onNoAd and onAdFailed take the same path: record the code and message, then hand
                // off to the next source.
                loadFailStat(i, s);
                loadNext();
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Uses the same -100 code that doShow reports when the ad is not ready.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onADLoaded() {
                // No notification is sent here; listeners learn of the load only in
                // onVideoDownloadSuccess.
                StringDecoder.decode("");
            }

            @Override
            public void onAdFailed(int i, String s) {
                StringDecoder.decode("");
                loadFailStat(i, s);
                loadNext();
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In bidding mode the ECPM level string is converted by parseEcpmRatio and stored
                // as this source's price before onAdLoaded fires, so the price is already set when
                // listeners react to the load.
                if (isBiddingMode()) {
                    double correctEcpm = parseEcpmRatio(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(correctEcpm);
                }
                if (adListener != null) {
                    StringDecoder.decode("");
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }
        });

        // The request parameters are attached before load() is called, so they go with this
        // request.
        interstitialAd.setRequestParameters(buildBaiduRequestParameters().build());
        interstitialAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // A null ad (load never started) or one that is not ready leads to notifyShowFailed with
        // -100 instead of a show.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        }else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of the ad through reflection, then a field of that object; any reflection
        // failure propagates as the declared Throwable.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }
}
