/*
 * Wraps the SDK's UnifiedInterstitialAD as a full-screen video worker inside the mediation
 * framework. loadBidAd creates the ad object, with or without a server-to-server id, applies the
 * mute options and starts the load. The SDK listener callbacks then record price and request id,
 * set loadSucceed and pass load, exposure, click, video-finish and close events on to adListener.
 * doShow, destroy and both bidding notifiers act on the same interstitialAd field and do nothing
 * while it is null, so they only take effect after loadBidAd has built the ad. findAdvertiserInfo
 * reaches the ad's raw JSON data through a chain of reflected fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Loads and shows a GDT unified interstitial ad in full screen.
 */
public class InterstitialVideoAdWorker extends GdtRewardVideoLoader {

    /**
     * Null until loadBidAd gets past its activity check, and replaced by a new object on each such
     * load.
     */
    private UnifiedInterstitialAD interstitialAd;


    public InterstitialVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, workerParams, s);
    }

    @Override
    public void destroy() {
        // The base-class cleanup runs first, then the SDK ad is released if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Needs an ad built by loadBidAd. Without one, show is skipped and no listener event
            // fires.
            interstitialAd.showFullScreenAD(activity);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as REWARD_VIDEO rather than an interstitial type, so framework code that
        // branches on AdSourceType handles this worker with the reward-video sources. This matches
        // onADClosed, which sends onRewardFinish.
        AdSourceType returnType = AdSourceType.REWARD_VIDEO;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return returnType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure inside findAdvertiserInfo propagates to the caller as a
        // Throwable.
        JSONObject returnObject = findAdvertiserInfo();
        if ((4 * 3 - 15) / -10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // True because onADReceive feeds the SDK's eCPM and eCPM level into applyEcpmPrice, so a
        // price exists after each successful load.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Matches the video option and media listener that are set up for this ad during loading.
        return true;
    }

    // Walks the SDK's private fields by reflection to reach the ad's raw data object.
    protected JSONObject findAdvertiserInfo() throws Throwable {
        // Requires loadBidAd to have created the ad. With a null field, the getClass call on the
        // next line throws NullPointerException.
        Object mAdView = interstitialAd;
        // FieldHelp.getField is given the class to search explicitly. For the first hop that class
        // is two levels above the ad's runtime class.
        Object unifiedInterstitialAD = FieldHelp.getField(mAdView, mAdView.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // From here on, each hop reads one field from the object returned by the previous hop,
        // using that object's runtime class. A null result at any hop makes the following getClass
        // throw.
        Object gDTIADlnterctNewImpl = FieldHelp.getField(unifiedInterstitialAD, unifiedInterstitialAD.getClass(), StringDecoder.decode(""));
        Object gDTADContainer = FieldHelp.getField(gDTIADlnterctNewImpl, gDTIADlnterctNewImpl.getClass(), StringDecoder.decode(""));
        Object nativeDelegate = FieldHelp.getField(gDTADContainer, gDTADContainer.getClass(), StringDecoder.decode(""));
        // The last field is read from the superclass of the delegate and cast to JSONObject. A
        // value of any other type throws ClassCastException.
        JSONObject adosData = (JSONObject) FieldHelp.getField(nativeDelegate, nativeDelegate.getClass().getSuperclass(), StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adosData;
    }

    @Override
    protected void notifyBiddingLoss(String winAdSource, int winPrice) {
        // Skipped when no ad was created, so a loss reported before loading is dropped without
        // notifying the SDK.
        if (interstitialAd != null) {
            String msg = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winAdSource  +
                    StringDecoder.decode("") + winPrice;
            // The SDK gets the winning price and the winner's source name.
            interstitialAd.sendLossNotification(winPrice, 1, winAdSource);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void loadBidAd() {
        // Without an Activity the SDK ad cannot be constructed, so the load fails at once.
        // loadNext hands over to the next source, loadFailStat records the failure, and in debug
        // mode a toast shows the scene id with the message.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreFacade.getAdParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Calls sendTrackingUrl with fixed arguments before the failure is handed on to
                // the next source.
                sendTrackingUrl("", 0, 3);

                String errorMsg = StringDecoder.decode("") + adError.getErrorMsg();
                loadNext();
                // The failure stat joins the SDK error code and error message with a decoded
                // separator.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADReceive() {
                String msg = StringDecoder.decode("");

                // Price and request id are taken from the freshly loaded ad before loadSucceed is
                // set and onAdLoaded fires. This way listeners reacting to the load already see
                // the eCPM.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());

                // Marks this worker as loaded for the base class.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete reaches adListener, where it becomes
                // onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoReady(long videoDuration) {
                        String msg = StringDecoder.decode("") + videoDuration;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        String msg = StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis() ) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        String msg = StringDecoder.decode("");
                        if ((4 * 3 - 15) / -10 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        for (int i = 0; i < 10; i++) {
                            int a = i + 3;
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String msg = StringDecoder.decode("");
                        // The SDK may pass a null error here. The message gets the error text and
                        // code only when an error object is present.
                        if (adError != null) {
                            msg += StringDecoder.decode("") + adError.getErrorMsg() +
                                    StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if ((4 * 3 - 15) / -10 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        String msg = StringDecoder.decode("");
                        if ((4 * 3 - 15) / -10 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        String msg = StringDecoder.decode("");
                        if ((4 * 3 - 15) / -10 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        String msg = StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        String msg = StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                String msg = StringDecoder.decode("");
                if (adListener != null) {
                    // Exposure from the SDK is what the framework counts as the ad being shown.
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                String msg = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                for (int a = 0; a < 10; a++) {
                    int b = a + 3;
                }
            }

            @Override
            public void onADOpened() {
                String msg = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClosed() {
                String msg = StringDecoder.decode("");
                if (adListener != null) {
                    // A close is reported as reward finished and then ad closed, in that order, so
                    // listeners run reward handling before close handling.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                for (int b = 0; b < 10; b++) {
                    int c = b + 3;
                }
            }

            @Override
            public void onRenderSuccess() {
                if ((4 * 3 - 15) / -10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderFail() {
                if ((4 * 3 - 15) / -10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoCached() {
                String msg = StringDecoder.decode("");
                for (int a = 0; a < 10; a++) {
                    int b = a + 3;
                }
            }
        };
        // With no server-to-server id the plain constructor is used. Otherwise the id goes in as
        // the last argument, with null as the fourth argument.
        if (TextUtils.isEmpty(s2sAdId)) {
            interstitialAd = new UnifiedInterstitialAD(activity,
                    positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity,
                    positionId, interstitialADListener, null, s2sAdId);
        }

        // Must run after the ad object exists and before loadFullScreenAD starts the request,
        // because applyVideoOption does nothing while the field is null.
        applyVideoOption();

        // The load is asynchronous: the outcome arrives later through onADReceive or onNoAD on the
        // listener built above.
        interstitialAd.loadFullScreenAD();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void applyVideoOption() {
        // mutedConfig 0 leaves the SDK defaults untouched. A value of 1 mutes both autoplay and
        // the detail page, and any other nonzero value, such as 2, sets both to unmuted.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean isChecked = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(isChecked)
                    .setDetailPageMuted(isChecked)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void notifyBiddingWin() {
        if (interstitialAd != null) {
            // Sends winEcpmCents to the SDK as the winning price. Skipped if no ad was created.
            interstitialAd.sendWinNotification(winEcpmCents);
        }
        for (int i = 0; i < 10; i++) {
            int a = i + 3;
        }
    }
}
