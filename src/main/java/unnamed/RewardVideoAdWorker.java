/*
 * Loads one Kuaishou reward video ad through the bid-loader base class, plays it, and turns the
 * SDK's callbacks into IAdListener events. loadBidAd hands loading to runIfSdkReady. A successful
 * load stores the first returned ad and reports onAdLoaded; an error or an empty result calls
 * loadNext and records a load failure. doShow works only after a successful load: it registers the
 * interaction listener, applies the sound setting, starts AdActionControl monitoring under adTag,
 * then shows the ad. The play-start and play-error callbacks stop that monitor, and their results
 * go into mStatisticsAdBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手激励视频
 */
public class RewardVideoAdWorker extends KuaishouBidLoader {
    /**
     * Set only by a successful load; doShow returns early while it is null, and
     * getAdvertisersInformation reads it without a null check.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Monitor key for AdActionControl; it includes hashCode(), so two workers with the same
     * position type normally get different keys.
     */
    private String adTag;
    /**
     * Key list handed to startMonitor each time doShow runs.
     */
    private ArrayList<String> monitorKeys;

    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                               AdWorkerParams adWorkerParams, String innerRequestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, innerRequestId);
        adTag = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();

        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad object, not its superclasses;
        // a missing field throws NoSuchFieldException, which propagates through the declared
        // Throwable.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));

        // Needed because the field is read through reflection, where access checks would otherwise
        // reject it.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadBidAd() {
        // loadRewardAd is passed as a method reference, so the request is made through
        // runIfSdkReady rather than immediately here.
        runIfSdkReady(this::loadRewardAd);
    }

    /**
     * 加载视频
     */
    private void loadRewardAd() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int errorCode, String msg) {
                // The built message is not used further; the failure statistic below rebuilds its
                // own text from the same code and message.
                String message = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg;
                // loadNext runs before the failure is recorded, so a failed request moves on to
                // the next source either way.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                StringDecoder.decode("");

                // Covers a null list, an empty list and a null first element alike; only the first
                // ad is ever used, so any others are ignored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    //广告数据已经加载，但广告内容为空时的错误

                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }

                rewardVideoAd = list.get(0);
                // The request id comes from the ad's media extra info, so statistics for this load
                // can be matched to it.
                setRequestIdFromMap(rewardVideoAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        KsRewardVideoAd rewardVideoAd = this.rewardVideoAd;
        // Returns with no listener callback when there is no ad or the SDK reports it unusable, so
        // callers get neither a shown nor a failed event.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {

            return;
        }
        if (activity == null) {

            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance()
                            .isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int rewardCallbackType) {
                String msg = StringDecoder.decode("")
                        + rewardCallbackType;
                // Only type 1 forwards an extra reward, and only to listeners implementing
                // IAdListener2, which receive an empty ReservedBean; other types just build a
                // message.
                if (rewardCallbackType == 1) {
                    if (adListener != null && adListener instanceof IAdListener2) {
                        ReservedBean bean = new ReservedBean();
                        ((IAdListener2) adListener).onAdExtraReward(bean);
                    }
                } else {
                    msg = StringDecoder.decode("") + rewardCallbackType + StringDecoder.decode("");
                }
            }

            @Override
            public void onPageDismiss() {
                StringDecoder.decode("");
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance()
                            .isClickSame());
                    // Reward finish is reported before close, so listeners see the reward as
                    // complete before the page goes away.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

            @Override
            public void onRewardVerify() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Stopping the monitor here ends the monitoring that doShow started, because on an
                // error onVideoPlayStart may never run.
                AdActionControl.getInstance()
                        .stopMonitor(adTag);
                String msg = StringDecoder.decode("")
                        + code + StringDecoder.decode("") + extra;

                showFailStat(code + StringDecoder.decode("") + extra);
                // The code stays numeric for ErrorInfo, while extra is turned into the message
                // text.
                notifyShowFailed(code, StringDecoder.decode("") + extra);
            }


            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");
                // stopMonitor's boolean result is stored as the show-with-view flag in the
                // statistics bean.
                boolean ifClick = AdActionControl.getInstance()
                        .stopMonitor(adTag);

                mStatisticsAdBean.setIsShowWithView(ifClick);
                // Records this placement's request id with AdActionControl; the returned flag is
                // saved as whether the resource was the same.
                boolean ifSame = AdActionControl.getInstance()
                        .saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(ifSame);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });
        // showLandscape(false) keeps the video in portrait.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // 0 keeps the default sound setting, 1 means muted
        if (mutedConfig != 0) {
            // For example, mutedConfig 1 disables sound, any other non-zero value such as 2
            // enables it, and 0 skips this block.
            boolean isMuted = (mutedConfig == 1);
            playConfig.setVideoSoundEnable(!isMuted);
        }
        // Started after the listener is registered and just before showing, so the play-start and
        // play-error callbacks can stop it.
        AdActionControl.getInstance()
                .startMonitor(adTag, monitorKeys);
        rewardVideoAd.showRewardVideoAd(activity, playConfig);

    }

    /**
     * An IAdListener2 gets an ErrorInfo with the code and message, a plain IAdListener gets the
     * no-argument call, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ErrorInfo info = new ErrorInfo(code, msg);

                ((IAdListener2) adListener).onAdShowFailed(info);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this worker's ads as video ads for the base class.
        return true;
    }
}
