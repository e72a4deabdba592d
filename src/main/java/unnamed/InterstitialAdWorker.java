/*
 * Loads, shows and reports on a full-screen interstitial ad from the qq.e SDK for the ad
 * framework's loader base class. loadBidAd builds a UnifiedInterstitialAD with a listener and
 * starts the load. The SDK then answers through onADReceive, which records price and request id,
 * sets loadSucceed and tells adListener, or through onNoAD, which hands over to the next source.
 * doShow, the bidding notifications, getAdInfoJson and destroy all work on the single
 * interstitialAd field, so they only act once loadBidAd has created it. Exposure, click, close and
 * video-completion callbacks are forwarded to adListener as framework events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoderUtil;

import org.json.JSONObject;

/**
 * The fields used below but not declared here (activity, context, positionId, s2sAdId, sceneAdId,
 * adListener, loadSucceed, winEcpmCents) come from the superclass chain; this class only overrides
 * the interstitial-specific hooks.
 */
public class InterstitialAdWorker extends GdtRewardVideoLoader {

    public InterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Stays null until loadBidAd passes its activity check; destroy, doShow and both bidding
     * notifications check it for null, while getAdInfoJson expects it to be set.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK ad is destroyed if one was created; the
        // field keeps its reference afterwards.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        // With no ad created this silently does nothing and reports nothing to adListener, so
        // callers should show only after onAdLoaded.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure inside getAdInfoJson propagates to the caller as a Throwable,
        // unchanged.
        JSONObject adInfoJson = getAdInfoJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adInfoJson;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always true because onADReceive supplies the SDK's eCPM through applyEcpmPrice.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, matching the media listener that forwards video completion to adListener.
        return true;
    }

    // Reads the ad's info JSON through a chain of private SDK fields
    protected JSONObject getAdInfoJson() throws Throwable {
        // Precondition: loadBidAd must have created the ad; with a null field the getClass call on
        // the next line throws NullPointerException.
        UnifiedInterstitialAD ad = interstitialAd;
        // The first hop reads a field declared two superclasses above the ad's runtime class, so
        // it depends on the SDK's class hierarchy; the next three hops read from each previous
        // value's own runtime class.
        Object adDelegate = FieldHelp.getField(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoderUtil.decode(""));
        Object adController = FieldHelp.getField(adDelegate, adDelegate.getClass(), StringDecoderUtil.decode(""));
        Object adModel = FieldHelp.getField(adController, adController.getClass(), StringDecoderUtil.decode(""));
        Object adData = FieldHelp.getField(adModel, adModel.getClass(), StringDecoderUtil.decode(""));
        // The last hop reads from the superclass of the data object and casts to JSONObject; a
        // missing field or wrong type ends the chain with an exception rather than null.
        final JSONObject adInfoJson = (JSONObject) FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringDecoderUtil.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adInfoJson;
    }

    @Override
    protected void notifyBiddingLoss(String adnId, int price) {
        // The loss report is skipped when no ad exists; otherwise the SDK receives the losing
        // price, the fixed second argument and the winning network id, in that order.
        if (interstitialAd != null) {
            String message = StringDecoderUtil.decode("") + getSource().getSourceType() + StringDecoderUtil.decode("") + positionId + StringDecoderUtil.decode("") + adnId + StringDecoderUtil.decode("") + price;
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
        for (int k = 0; k < 10; k++) {}
    }

    @Override
    protected void loadBidAd() {
        // The SDK constructor needs an activity, so without one the load is abandoned: the next
        // source is tried, the failure is recorded, and a toast naming sceneAdId appears only when
        // the framework runs in debug mode.
        if (activity == null) {
            String errorMessage = StringDecoderUtil.decode("");
            loadNext();
            loadFailStat(errorMessage);
            if (AdCoreFacade.getAdParams().isDebug()) {
                Toast.makeText(context, StringDecoderUtil.decode("") + sceneAdId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning here leaves interstitialAd untouched, so a previously created ad stays in
            // place.
            return;
        }

        // One listener carries the whole lifecycle of this load; each callback uses the
        // interstitialAd field, which holds the ad this listener was given to.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                StringDecoderUtil.decode("");
                // Price is applied before onAdLoaded fires, so the framework already knows the
                // eCPM and level when it is told the load succeeded.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                applyPlacementRequestId(interstitialAd.getExtraInfo());

                // Set before notifying adListener so anything it checks during onAdLoaded sees the
                // load as successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive; of its
                // callbacks, only onVideoComplete reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoderUtil.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoderUtil.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String message = StringDecoderUtil.decode("") + l;
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoderUtil.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoderUtil.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoderUtil.decode("");
                        if (adListener != null) {
                            // Video completion is surfaced to the framework as onVideoFinish,
                            // separately from the later close callback.
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String message = StringDecoderUtil.decode("") + (adError != null ? (StringDecoderUtil.decode("") + adError.getErrorMsg() + StringDecoderUtil.decode("") + adError.getErrorCode()) : "");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoderUtil.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoderUtil.decode("");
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
            public void onADExposure() {
                //广告进入曝光回调

                StringDecoderUtil.decode("");

                // SDK exposure is the point the framework counts as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                //广告点击回调

                StringDecoderUtil.decode("");

                // Clicks pass straight through to adListener with no extra bookkeeping.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                //广告离开应用回调
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClosed() {
                //广告关闭回调
                StringDecoderUtil.decode("");
                // Any close is reported as reward finish followed by closed, in that order, so the
                // framework treats closing as completing the reward regardless of how far the
                // video played.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                //广告加载失败的回调
                sendTrackingUrl("", 0, 3);
                String message = StringDecoderUtil.decode("") + adError.getErrorMsg();
                // The fallback to the next source happens before the failure is recorded as the
                // error code followed by the message; unlike onVideoError, adError is used here
                // without a null check.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoderUtil.decode("") + adError.getErrorMsg());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADOpened() {
                // 广告打开回调
                StringDecoderUtil.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderFail() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoCached() {
                //视频素材缓存完成
                StringDecoderUtil.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        // With no server-to-server id the three-argument constructor is used; otherwise the
        // five-argument form passes null and s2sAdId along with the same activity, position and
        // listener.
        if (TextUtils.isEmpty(s2sAdId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, s2sAdId);
        }
        // Loading is asynchronous; completion returns through onADReceive or onNoAD, never as a
        // return value here.
        interstitialAd.loadFullScreenAD();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void notifyBiddingWin() {
        // Held as the LiteAbstractAD base type, which provides sendWinNotification; the win price
        // in cents goes to the SDK only when an ad was created.
        LiteAbstractAD ad = interstitialAd;
        if (ad != null) {
            ad.sendWinNotification(winEcpmCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
