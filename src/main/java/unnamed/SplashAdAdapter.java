/*
 * Wraps a SplashAD in the ad worker lifecycle. loadBidAd builds the SDK object with a listener and
 * only fetches the ad; doShow later renders it into the banner container taken from params. The
 * listener forwards click, close, show and video-finish events to adListener, and on load it
 * records eCPM and request id before reporting success. The retryOnFailure and videoFinished
 * fields carry state between callbacks, and splashAd is assigned only in loadBidAd, so the show,
 * bidding and JSON methods rely on a load having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 开屏广告（SplashAD）适配器
 */
public class SplashAdAdapter extends GdtRewardVideoLoader {

    /**
     * Stays null until loadBidAd runs, which is why both bidding notifications check it before
     * use.
     */
    private SplashAD splashAd;
    // 广告已加载成功：之后再出错按展示失败处理，否则按加载失败处理
    private boolean retryOnFailure;
    /**
     * Set on the first qualifying countdown tick and never reset here, so onVideoFinish fires at
     * most once per adapter instance.
     */
    private boolean videoFinished;

    /**
     * Passes every argument to the superclass; s2sAdId later decides which SplashAD constructor
     * loadBidAd uses.
     */
    public SplashAdAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s2sAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, s2sAdId);
    }

    /**
     * 展示
     *
     * @param activity 展示的activity
     */
    private void showSplashAd(Activity activity) {
        // Showing needs a non-null params with a container, that container attached to a window,
        // and an activity that is not finishing; for example, a finishing activity makes
        // containerOK false even when the container is attached.
        boolean containerOk = params != null && params.getBannerContainer() != null;
        boolean containerOK = containerOk;
        boolean activityOK = activity != null && !activity.isFinishing();
        containerOK = containerOK && params.getBannerContainer().isAttachedToWindow() && activityOK;
        String logContent = StringDecoder.decode("") + containerOK;
        if (containerOK) {
            // Renders the ad that loadBidAd only fetched.
            splashAd.showAd(params.getBannerContainer());
        } else {
            String tip = StringDecoder.decode("");
            // A failed precondition is reported as a show failure with code -500, together with a
            // matching show-failure stat.
            notifyShowFailed(-500, StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Show entry point; delegates to showSplashAd with the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        showSplashAd(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any exception thrown by the field walk below propagates to the caller, as the throws
        // clause allows.
        JSONObject adJson = fetchRawAdJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adJson;
    }

    /**
     * 是否支持广告缓存
     *
     * @return true支持，false不支持
     */
    @Override
    public boolean isSupportCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns true on every call.
        return true;
    }

    /**
     * 是否支持计算ECPM的能力
     *
     * @return true支持，false不支持
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if ((12 + 67108852L) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true on every call; the eCPM this enables is read from the SDK in onADLoaded.
        return true;
    }

    /*   通过反射逐层读取 SDK 内部字段，取得广告原始 JSON  */
    protected JSONObject fetchRawAdJson() throws Throwable {
        // Starts from a field looked up two superclasses above splashAd's runtime class, then
        // follows four more named fields, the last one looked up on its holder's superclass. If
        // any step yields null, the next getClass() call throws NullPointerException out of this
        // method.
        Object adn = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object adn1 = FieldHelp.getField(adn, adn.getClass(), StringDecoder.decode(""));
        Object adn2 = FieldHelp.getField(adn1, adn1.getClass(), StringDecoder.decode(""));
        Object adn3 = FieldHelp.getField(adn2, adn2.getClass(), StringDecoder.decode(""));
        Object adn4 = FieldHelp.getField(adn3, adn3.getClass().getSuperclass(), StringDecoder.decode(""));
        // A null value passes the cast and is returned as null; any value that is not a JSONObject
        // throws ClassCastException here.
        JSONObject adn5 = ((JSONObject) adn4);
        if ((12 + 67108852L) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adn5;
    }

    /**
     * 广告竞价失败的通知
     *
     * @param winnerSource 胜利源（最有价格的广告源）
     * @param secondPrice  竞胜方胜出所用的价格
     */
    @Override
    protected void notifyBiddingLoss(String winnerSource, int secondPrice) {
        // Does nothing when loadBidAd has not yet created the ad.
        if (splashAd != null) {
            String tip = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerSource + StringDecoder.decode("") + secondPrice;
            // Forwards the winner's price and source to the SDK, with the middle argument fixed at
            // 1.
            splashAd.sendLossNotification(secondPrice, 1, winnerSource);
        }
        for (int index = 0; index < 10; index++) {
        }
    }

    /**
     * 执行SDK广告加载
     * 只拉取广告，展示在 doShow 中进行
     */
    @Override
    protected void loadBidAd() {
        // Callbacks share the adapter's fields, so a flag set in one of them (retryOnFailure)
        // changes how onNoAD reacts later.
        SplashADListener splashADListener = new SplashADListener() {

            /**
             * 点击回调
             */
            @Override
            public void onADClicked() {
                String tip = StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * 广告消失回调
             */
            @Override
            public void onADDismissed() {
                String tip = StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                String tip = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Price and request id are stored before adListener.onAdLoaded runs, so they are
                // already set when the listener is told of the load.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                applyPlacementRequestId(splashAd.getExtraInfo());
                // Assigned only here and never cleared, so once any load succeeds the flag stays
                // true for the adapter's life.
                retryOnFailure = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADPresent() {
                String tip = StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 倒计时剩余不足 900ms 时视为播放完成，只通知一次
                if (millisUntilFinished <= 900L && adListener != null && !videoFinished) {
                    String tip = StringDecoder.decode("") + millisUntilFinished;
                    // For example, ticks of 1500, 900 and 400 ms notify only at 900. A null
                    // adListener skips the call and leaves the flag false, so a later tick can
                    // still notify.
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


            @Override
            public void onNoAD(AdError adError) {
                // Defaults cover a null adError: code 500 and an empty message.
                String errMsg = "";
                int errCode = 500;
                if (adError != null) {
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                String msg = StringDecoder.decode("") + errCode + StringDecoder.decode("") + errMsg;
                // Clears the inherited load flag before either branch reports.
                loadSucceed = false;
                if (retryOnFailure) {
                    notifyShowFailed(errCode, errMsg);
                    showFailStat(errCode + StringDecoder.decode("") + errMsg);
                } else {
                    // Before any successful load, the failure is tracked, logged as a load
                    // failure, and loadNext moves on to the next source; after a load, loadNext is
                    // not called.
                    sendTrackingUrl("", 0, 3);
                    loadFailStat(errCode + StringDecoder.decode("") + errMsg);
                    loadNext();
                }
                if ((12 + 67108852L) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        };
        // A null or empty s2sAdId selects the four-argument constructor; otherwise the id is
        // passed as an extra argument. Both calls pass 5000 as the int argument.
        if (TextUtils.isEmpty(s2sAdId)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, s2sAdId);
        }
        // Fetches without displaying; results arrive through the listener, and display waits for
        // doShow.
        splashAd.fetchAdOnly();
        for (int index = 0; index < 10; index++) {
        }
    }

    @Override
    protected void notifyBiddingWin() {
        if (splashAd != null) {
            // Reports winEcpmCents to the SDK; skipped when no ad has been created.
            splashAd.sendWinNotification(winEcpmCents);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }



}
