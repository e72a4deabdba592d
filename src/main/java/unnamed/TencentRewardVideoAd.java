/*
 * Wraps a Tencent SDK reward-video ad so the surrounding ad framework can load, show, bid on and
 * report it. loadBidAd builds a listener, then creates and loads the ad. The listener's callbacks
 * set the load flag, record eCPM and the request id, and pass events on to adListener. doShow
 * starts a monitor under monitorKey before showing, and onADShow or a show-time onError stops it.
 * hasLoaded decides whether an error counts as a load or a show failure, and hasShowStarted blocks
 * a second show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通 激励视频
 */
public class TencentRewardVideoAd extends GdtRewardVideoLoader {
    /**
     * 广点通激励视频对象
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * 是否已经加载成功
     */
    private boolean hasLoaded = false;

    /**
     * 是否开始展示视频
     */
    private boolean hasShowStarted = false;

    /**
     * Built in the constructor from a decoded prefix, the position type and this object's
     * hashCode, so instances for the same position type get different keys unless their hash codes
     * collide.
     */
    private String monitorKey;//记录广告监听mKey
    /**
     * The four decoded entries are handed to startMonitor together with monitorKey when a show
     * begins.
     */
    private ArrayList<String> monitorKeys;

    public TencentRewardVideoAd(final Context ctx, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adWorkerListener,
                                final AdWorkerParams adWorkerParams, final String appId) {

        super(ctx, adSource, positionConfigItem, adWorkerListener, adWorkerParams, appId);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();

        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));

    }

    @Override
    protected void doShow(final Activity activity) {
        // Once a show has begun, later calls return without touching the SDK, so showAD runs at
        // most once per instance.
        if(hasShowStarted) {
            StringDecoder.decode("");
            return;
        }
        // If loadBidAd has not created the ad yet, nothing happens and hasShowStarted stays false,
        // so a later call can still show.
        if (rewardVideoAd != null) {
            if(!rewardVideoAd.hasShown()) {
                hasShowStarted = true;
                // The monitor must start before showAD so that stopMonitor in onADShow finds it;
                // its result becomes the show-with-view flag.
                AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);//开始监听广告的播放
                rewardVideoAd.showAD();
            }else{
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject =  getAdvertisersInfo();
        return jsonObject;
    }

    @Override
    public boolean isShow() {
        // Reports true as soon as doShow has begun a show, even before the SDK's own hasShown
        // turns true.
        return hasShowStarted || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }

    /**
     * Caching and eCPM calculation are both reported as supported, so the framework may keep this
     * loaded ad and price it from the value recorded in onADLoad.
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * 获取广告加载成功后广告主相关信息
     */
    protected JSONObject getAdvertisersInfo() throws Throwable {
        // Reads a chain of fields by reflection: one declared on the ad object's grandparent
        // class, then one on each result's own class, then one on the third result's superclass. A
        // null ad or a null link throws NullPointerException at getClass, and a last value that is
        // not a JSONObject throws ClassCastException.
        Object m1 = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object m2 = FieldHelp.getField(m1, m1.getClass(), StringDecoder.decode(""));
        Object m3 = FieldHelp.getField(m2, m2.getClass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(m3, m3.getClass().getSuperclass(), StringDecoder.decode(""));
        return jsonObject;
    }

    /**
     * 广告竞败信息上报
     * @param winSource 上报渠道的名字
     * @param secPrice 需要发给广点通的出价
     */
    @Override
    protected void notifyBiddingLoss(String winSource, int secPrice) {
        if (rewardVideoAd != null) {
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winSource + StringDecoder.decode("") + secPrice;
            // Sent only when an ad object exists; secPrice and winSource are passed through
            // unchanged, with the fixed argument 1 between them.
            rewardVideoAd.sendLossNotification(secPrice, 1, winSource);
        }
    }

    /**
     * 广告加载
     */
    @Override
    protected void loadBidAd() {
        RewardVideoADListener mRewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // The click-same flag is stored in the statistics bean before the click is
                    // forwarded.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    // On close, the reward-finish event is sent before the closed event.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
            }

            @Override
            public void onADLoad() {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // Repeated load callbacks are ignored, so the eCPM, the request id and onAdLoaded
                // are each recorded once.
                if (hasLoaded) {
                    return;
                }
                hasLoaded = true;
                // rewardVideoAd is assigned before loadAD is called, so it is already set when
                // this callback runs.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());//记录ECPM
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());

                loadSucceed = true;//加载成功
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // Stopping the monitor started in doShow yields the show-with-view flag.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                //判断是否展示为同一资源
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // The defaults 500 and an empty message are used only for the log line, because a
                // null error returns below without any report.
                int code = 500;
                String msg = "";
                if (null != adError) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + msg;
                if (null == adError) {
                    return;
                }
                // Once the ad has loaded, an error is treated as a show failure: the monitor is
                // stopped and the failure is reported. Before that it is a load failure: a
                // tracking call and a load-fail stat are sent, and loadNext moves on.
                if(hasLoaded){//播出异常
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    notifyShowFailed(code, msg);
                }else{//加载异常
                    sendTrackingUrl("",0,3);
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    loadNext();
                }

            }

            @Override
            public void onReward(Map<String, Object> map) {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("");
                // The map from the SDK is read without a null check, so a null map throws here
                // before onStimulateSuccess is sent.
                Object info = map.get(StringDecoder.decode(""));
                String rewardLog = TencentRewardVideoAd.this.toString() + info;

                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("");
            }

            @Override
            public void onVideoComplete() {
                String log = TencentRewardVideoAd.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    // Video completion is forwarded separately from onReward, which sends
                    // onStimulateSuccess, and from onADClose.
                    adListener.onVideoFinish();
                }
            }
        };

        // The field is assigned before loadAD so that the callbacks and doShow work on this same
        // ad object.
        rewardVideoAd = createRewardVideoAd(application, positionId, mRewardVideoADListener, s2sAdId);
        rewardVideoAd.loadAD();
    }

    /**
     * 广告竞价成功上报接口
     */
    @Override
    protected void notifyBiddingWin() {
        if (rewardVideoAd != null) {
            // Sent only after loadBidAd has created the ad, and it carries winEcpmCents as the
            // winning price.
            rewardVideoAd.sendWinNotification(winEcpmCents);
        }
    }
}
