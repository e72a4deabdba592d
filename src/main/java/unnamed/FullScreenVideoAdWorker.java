/*
 * Adapts a Baidu SDK full-screen video ad to the BaseAdLoader lifecycle. loadAfterInit creates the
 * SDK ad with a listener that turns SDK callbacks into IAdListener events. In bidding mode that
 * listener records the ad's price, and on failure it records stats and calls loadNext to hand off
 * to the next source. doShow then displays the ad kept in the fullScreenVideoAd field, so it needs
 * a finished load first. For bidding, a shown ad reports its own ECPM level as the winning price,
 * and biddingECPMLoss reports a loss to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class FullScreenVideoAdWorker extends BaseAdLoader {

    /**
     * Set in loadAfterInit and null until then, so the callbacks and biddingECPMLoss check it
     * before use.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdWorker(Context context, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }


    @Override
    protected void loadAfterInit() {
        // Each callback below forwards to adListener only when it is non-null.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // On show, the ad's own ECPM level from the SDK is passed back as the bidding
                // success price.
                if (fullScreenVideoAd != null) {
                    String biddingResult = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + fullScreenVideoAd.getECPMLevel();
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());

                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onAdFailed(String s) {
                String loadError = StringDecoder.decode("") + s;
                // The SDK message is recorded as the failure reason. loadNext then moves control
                // to the next ad source, so adListener gets no onAdLoaded from this worker.
                FullScreenVideoAdWorker.this.loadFailStat(s);

                loadNext();
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // Loaded is signalled here, after the video download succeeds, rather than in
                // onAdLoaded. In bidding mode the SDK's ECPM level string goes through
                // parseEcpmRatio and is stored as this source's price before listeners hear of the
                // load, so any price they read is already set.
                if (FullScreenVideoAdWorker.this.isBiddingMode()) {
                    double ecpm = FullScreenVideoAdWorker.this.parseEcpmRatio(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is treated like a failed load: stats are recorded and
                // the next source is tried.
                FullScreenVideoAdWorker.this.loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        // Request parameters must be applied before load so that the request carries them.
        fullScreenVideoAd.setRequestParameters(buildBaiduRequestParameters().build());

        //开始加载广告
        fullScreenVideoAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType task = AdSourceType.FULL_VIDEO;
        if ((((Build.BRAND.equals("noah")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)))) {
            System.out.println("code to eat roast chicken");
        }
        return task;
    }


    @Override
    protected void doShow(Activity activity) {
        // Needs a prior loadAfterInit, because the field is used here without a null check.
        fullScreenVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class result unchanged.
        boolean worker = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) ;
        return worker;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class loss handling runs first. Then the SDK is told of the loss with this
        // loader's price level and with report parameters built from the competing loader that was
        // passed in.
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null) {
            String assignedEcpm = getPriceLevel();
            HashMap<String, Object> reportParams = buildReportParams(adLoader);
            String biddingFailedResult = StringDecoder.decode("") + (getSource().getSourceType()) + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + assignedEcpm + StringDecoder.decode("") + reportParams.toString();

            fullScreenVideoAd.biddingFail(assignedEcpm, reportParams);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of the SDK ad object and then a field of that value by reflection, using
        // decoded field names. Any reflection failure goes up to the caller through the throws
        // clause.
        Object model = ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode("")).get();
        Object dislikeInfo = ReflectUtils.reflect(model).field(StringDecoder.decode("")).get();


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dislikeInfo;
    }
}
