/*
 * Loads and shows a Baidu reward video ad for one ad source within the shared loader framework,
 * turning the SDK's listener callbacks into the framework's IAdListener events. loadAfterInit
 * creates the RewardVideoAd with reward user id, extra data and request parameters, then starts
 * loading. The ad counts as loaded only once its video has downloaded, after which doShow can
 * display it. Load or download failures record a stat and hand off to the next source through
 * loadNext. In bidding mode the SDK's eCPM level becomes this source's price, and a win or loss is
 * reported back to the SDK on show or on a lost bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class RewardVideoWorker extends BaseAdLoader {

    /**
     * Assigned only in loadAfterInit; doShow and the reflection lookup use it without a null
     * check, so they depend on a load having started first.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adContainerKey) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, adContainerKey);
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // The field is assigned only when this constructor returns, which is why callbacks that
        // touch rewardVideoAd check it for null first.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // A show is treated as a bidding win, and the SDK's own eCPM level is passed back
                // to it as the winning price.
                if (rewardVideoAd != null) {
                    String winMessage = StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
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
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onRewardVerify(boolean rewardVerify) {
                String verifyMessage = StringDecoder.decode("") + rewardVerify;
                if (adListener != null) {
                    adListener.onRewardFinish();
                    // Both outcomes first signal onRewardFinish. A failed verification casts the
                    // listener to IAdListener2 to report error code -500, so when verification can
                    // fail the listener supplied must implement that interface.
                    if (rewardVerify) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode("")));
                    }

                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdFailed(String errorMessage) {
                String failMessage = StringDecoder.decode("") + errorMessage;
                // A load error is recorded as a failure stat with the SDK's message, and the
                // framework moves on to the next ad source.
                loadFailStat(errorMessage);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is handled like a load failure, because the ad cannot be
                // shown without its video.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // Readiness is signalled here rather than in onAdLoaded, so adListener hears
                // onAdLoaded only after the video is downloaded. In bidding mode the SDK's eCPM
                // level string is converted by parseEcpmRatio and stored as this source's price
                // before the listener is told.
                if (isBiddingMode()) {
                    double ecpmPrice = parseEcpmRatio(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // The arrival of ad data alone does not notify the listener; readiness waits for
                // the video download.
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                // Playback reaching its end and a user skip map to separate listener events,
                // onVideoFinish and onSkippedVideo.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);
        // These setters run after construction and before load, so every request carries
        // download-confirm policy value 3, the reward callback user id and extra data, and the
        // Baidu request parameters.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequestParameters().build());
        rewardVideoAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Relies on loadAfterInit having created rewardVideoAd; it throws NullPointerException if
        // no load was started.
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first; then, if an ad exists, the SDK is told it lost,
        // with this loader's price level and report parameters built from the loader passed in.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String lossCode = getPriceLevel();
            HashMap lossParams = buildReportParams(adLoader);
            String lossMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + lossCode
                    + StringDecoder.decode("") + lossParams.toString();
            rewardVideoAd.biddingFail(lossCode, lossParams);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads two fields by reflection, first on the RewardVideoAd and then on the object that
        // field holds, to reach the SDK's ad data; any failure passes to the caller through the
        // declared Throwable.
        ReflectUtils rawHelper = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils mProdHelper = ReflectUtils.reflect((Object) rawHelper.field(StringDecoder.decode("")).get());
        Object mRemoteAdData = mProdHelper.field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mRemoteAdData;

    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a reward video source for the framework.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }
}
