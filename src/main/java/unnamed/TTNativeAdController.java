/*
 * Loads one native ad through the TTAdSdk API and wraps it as CsjNativeAdData for the shared
 * listener. buildAdSlot3 describes the request for both getBidToken and loadBidAd, so the token
 * and the load refer to the same slot. A loaded ad is stored in ttNativeAd, which
 * getNativeExtraInfo and destroy read, so those two depend on an earlier successful load. Every
 * load failure calls loadNext and records a failure stat with its reason.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生广告
 */
public class TTNativeAdController extends CsjBaseAdLoader {

    /**
     * Set only in onNativeAdLoad, so it stays null until a load succeeds.
     */
    private TTNativeAd ttNativeAd;

    public TTNativeAdController(Context context, AdSource source, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params,String adId) {
        super(context, source, adPosition, adListener, params,adId);
    }

    /**
     * Requests a single ad with a 600x257 accepted image size and deep links allowed;
     * configureBuilder lets the base class add its own settings before build.
     */
    private AdSlot buildAdSlot3() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // bidAdm is attached only when it is non-empty, so a slot without a bid response still
        // builds.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureBuilder(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = getNativeExtraInfo();
        return jsonObject;
    }

    // 通过反射读取广告对象内部的附加信息
    protected JSONObject getNativeExtraInfo() throws Throwable {
        Class<?> clazz = ttNativeAd.getClass().getSuperclass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adInfo = field.get(ttNativeAd);
        Method m1 = adInfo.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) m1.invoke(adInfo);
        return jsonObject;
    }

    @Override
    public void destroy() {
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
    }

    /**
     * 使用 getBiddingToken 获取竞价 token
     *
     * @return 获取竞价申请的token值
     */
    @Override
    protected String getBidToken() {
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), false, 1);
        return bidToken;
    }

    @Override
    protected void loadBidAd( ) {
        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNative2 = createAdNative2();
        //调用loadNativeAd广告请求接口
        adNative2.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载失败回调
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ad) {
                // A null or empty list counts as a failure and takes the same path as onError.
                if (ad == null || ad.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1) in the slot.
                ttNativeAd = ad.get(0);
                setRequestIds(ttNativeAd.getMediaExtraInfo());

                nativeAdData = new CsjNativeAdData(ttNativeAd, adListener, TTNativeAdController.this);
                // nativeAdData is set even when there is no listener, so the data is ready either
                // way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
