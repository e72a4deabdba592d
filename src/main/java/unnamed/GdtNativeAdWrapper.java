/*
 * Loads one unified native ad from the GDT ad SDK inside the base loader's bidding flow, wraps it
 * for display, and passes bidding results and lifecycle events on to it. loadBidAd builds a
 * listener that handles both outcomes. On success it keeps the first ad in nativeUnifiedAd,
 * records its ECPM and request id, builds the inherited nativeAdData with an optional mute
 * setting, and notifies adListener. On no fill it tries the next source. The ad-specific steps in
 * doShow, bidding notifications, onResume and onDestroy act only when those fields are non-null,
 * so before a successful load they do nothing beyond the shared steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWrapper extends GdtRewardVideoLoader {

    /**
     * The first ad from the latest load. It is null until onADLoaded receives a non-empty list,
     * and win, loss, resume and destroy calls skip the SDK while it is null.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener iAdListener
            , AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * 展示广告
     *
     * @param activity 上下文
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps adListener so the ad's show and click callbacks reach the same listener the
            // loader reports to; the overridden show callback only delegates to super.
            nativeAdData.setAdListener(
                    new AdListenerWrapper(adListener, null) {
                        /**
                         * 广告展示
                         */
                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();

                        }
                    });
        }
        renderNativeInteraction(activity);

    }

    /**
     * 获取sdk传递下来的原始json数据
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject rawExtraJson = getRawExtraJson();
        return rawExtraJson;
    }

    protected JSONObject getRawExtraJson() throws Throwable{
        NativeUnifiedADData nativeUnifiedAd = this.nativeUnifiedAd;
        // Walks three levels of fields by reflection: a field of the ad, a field of that value,
        // then a field declared on that value's superclass, cast to JSONObject. It throws if no ad
        // is loaded or any step fails, and getAdvertisersInformation passes that Throwable on.
        Object field = FieldHelp.getField(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(field, field.getClass(), StringDecoder.decode(""));
        JSONObject rawJson = (JSONObject) FieldHelp.getField(field2, field2.getClass().getSuperclass(), StringDecoder.decode(""));
        return rawJson;
    }

    /**
     * 通知竞价失败
     */
    @Override
    protected void notifyBiddingLoss(String tempId, int price) {
        if (nativeUnifiedAd != null) {
            String d = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + tempId + StringDecoder.decode("") + price;
            // Reports the loss to the SDK with the caller's price and template id; the middle
            // argument is fixed at 1.
            nativeUnifiedAd.sendLossNotification(price, 1, tempId);
        }
    }

    /**
     * 销毁广告
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }

    }

    /**
     * 播放视频恢复继续展示
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    /**
     * 加载广告
     */
    @Override
    protected void loadBidAd() {
        NativeUnifiedAD nativeUnifiedAD;
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // A null or empty list counts as no fill: the next source is tried and adListener
                // gets no callback from this path.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first entry is kept, matching the single ad requested by loadData(1).
                nativeUnifiedAd = adList.get(0);
                applyEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                applyPlacementRequestId(nativeUnifiedAd.getExtraInfo());
                //视频静音配置
                VideoOption videoOption = null;
                // A mutedConfig of 0 leaves video options null so SDK defaults apply. A value of 1
                // mutes both autoplay and the detail page, and any other non-zero value unmutes
                // both; for example, 2 gives muted=false.
                if (mutedConfig != 0) {
                    boolean muted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)//本次拉回的视频广告，在自动播放（或自动播放含用户主动点击播放）场景下是否静音
                            .setDetailPageMuted(muted)//视频详情页是否静音
                            .build();
                }
                nativeAdData = new GdtNativeAd(nativeUnifiedAd, videoOption,
                        sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Marks the loader as loaded before adListener is told, so the flag is already set
                // during onAdLoaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNoAD(AdError error) {
                sendTrackingUrl("", 0, 3);
                String errorInfo = StringDecoder.decode("") + error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg();
                // The next source is tried before the failure stat, built from the error code and
                // message, is recorded.
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

        };

        // Without a server-to-server ad id a plain request is built; otherwise the id goes in as
        // the fourth constructor argument.
        if (TextUtils.isEmpty(s2sAdId)) {//正常逻辑
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, s2sAdId);
        }
        // 加载广告
        nativeUnifiedAD.loadData(1);
    }

    /**
     * 执行优选竞价赢得策略
     */
    @Override
    protected void notifyBiddingWin() {
        if (nativeUnifiedAd != null) {
            // Sends the winning price held by the base class, in cents.
            nativeUnifiedAd.sendWinNotification(winEcpmCents);
        }
    }

    /**
     * Lets the base flow cache this loaded ad.
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * ECPM is taken from the SDK result through applyEcpmPrice in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
