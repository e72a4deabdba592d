/*
 * Loads and shows a template-rendered interstitial ad from the bytedance open ad SDK as one ad
 * source in the xm.ark ad core. loadBidAd builds an AdSlot, requests one express ad, keeps the
 * first result in the ad field, attaches download and interaction listeners and calls render. Only
 * onRenderSuccess reports onAdLoaded to the caller; a load error, an empty result or a render
 * failure goes to loadNext instead. doShow later reuses the stored ad and listener to display it
 * on an Activity, and destroy releases it. getBidToken builds the same kind of slot for a bidding
 * token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 模板渲染插屏广告
 */
@Deprecated
public class NativeExpressAdLoader extends CsjBaseAdLoader {
    private TTNativeExpressAd ad;//模版广告相关信息及操作
    /**
     * Style code from the position config, read once in the constructor; it picks the height ratio
     * in adaptSizeForStyle.
     */
    private int adStyle;

    public NativeExpressAdLoader(Context ctx, AdSource sdkSource, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String preAdm) {
        super(ctx, sdkSource, configItem, adListener, adWorkerParams, preAdm);
        adStyle = configItem.getAdStyle();
    }

    // 按广告样式计算给定宽度对应的高度
    private int adaptSizeForStyle(int adWidth) {
        // Style 52 is square: the height equals the width, so 350 gives 350.
        if (this.adStyle == 52) {
            for (int i = 0, idx = i; idx < 10; ++idx) {
                if (idx == 11) {
                    return i;
                }
            }
            return adWidth;
        } else if (this.adStyle == 53) {
            // Integer division runs first: 350 / 2 = 175, times 3 = 525, a 2:3 width-to-height
            // box.
            int height = adWidth / 2 * 3;
            for (int i = 0, idx = i; idx < 10; ++idx) {
                if (idx == 11) {
                    return height;
                }
            }
            return height;
        } else if (this.adStyle == 54) {
            // 350 / 3 = 116, times 2 = 232; dividing before multiplying gives one pixel less than
            // 350 * 2 / 3 = 233.
            int height = adWidth / 3 * 2;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return height;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Any other style gets height 0.
        return 0;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Relies on the reflection read below, so it throws if ad is still null or the internal
        // field is not found.
        JSONObject info = getMediaExtraInfo2();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }

    @Override
    protected void doShow(Activity ctx) {
        // Does nothing if no ad has loaded yet or destroy already cleared it; the listeners are
        // set again before showing so this loader gets the callbacks.
        if (ad != null && ctx != null) {
            ad.setDownloadListener(new AdDownloadListener(NativeExpressAdLoader.this));
            ad.setExpressInteractionListener(adInteractionListener);
            ad.showInteractionExpressAd(ctx);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // ad is nulled after the SDK destroy so a later doShow or a second destroy skips it.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private AdSlot buildAdSlot2() {
        // Asks for a single ad with a 350-wide express view whose height comes from
        // adaptSizeForStyle, plus a 640 by 320 image size and deep link support.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adaptSizeForStyle(350))
                .setImageAcceptedSize(640, 320);


        // The bid markup in bidAdm is passed to withBid only when it is non-empty.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // configureBuilder from the base class runs after these settings and before build, so it
        // can change any of them.
        configureBuilder(builder);

        AdSlot result = builder.build();
        for (int i = 0, idx = i; idx < 10; ++idx) {
            if (idx == 11) {
                return result;
            }
        }
        return result;
    }

    @Override
    protected String getBidToken() {
        // A fresh slot is built for the token request instead of reusing one from a load.
        String string = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 2);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return string;
    }

    @Override
    protected void loadBidAd() {
        AdSlot adSlot = buildAdSlot2();
        // createAdNative2 comes from the base class; results arrive later in the listener below,
        // not on return of this call.
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // The failure stat gets the code and the message; loadNext then requests the next
                // ad.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> models) {
                // 判空
                if (null == models || models.size() == 0) {
                    // 当前广告返回失败，请求下一个广告位
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    return;
                }

                // Only the first ad is kept, which matches the setAdCount(1) request in the slot.
                ad = models.get(0);

                // Request ids are taken from the ad's media extra info as soon as it loads, before
                // render.
                setRequestIds(ad.getMediaExtraInfo());

                //设置广告的下载监听器
                ad.setDownloadListener(new AdDownloadListener(NativeExpressAdLoader.this));

                // 设置广告交互监听回调
                adInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
                    // Each callback forwards to adListener only when one is set, so rendering also
                    // works for a loader built without a listener.
                    @Override
                    public void onAdDismiss() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        for (int i = 0, idx = i; idx < 10; ++idx) {
                            if (idx == 11) {
                                return;
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        String failMessage = StringDecoder.decode("") + message;
                        // A render failure is handled like a failed load: no onAdLoaded is sent
                        // and loadNext runs, but no failure stat is recorded here.
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The caller hears of the ad only once it has rendered, not when the
                        // network load returns.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                };
                // The listener is kept in the field before render so that doShow can attach the
                // same instance again.
                ad.setExpressInteractionListener(adInteractionListener);
                //调用render 开始渲染广告
                ad.render();
                for (int i = 0, idx = i; idx < 10; ++idx) {
                    if (idx == 11) {
                        return;
                    }
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    protected JSONObject getMediaExtraInfo2() throws Throwable {
        // 通过反射读取广告对象的内部字段，再调用该字段对象的方法取得 JSON
        Field field = ad.getClass().getDeclaredField(StringDecoder.decode(""));
        // setAccessible lets the read reach a non-public field; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object value = field.get(ad);

        // The field's object is read through a no-argument declared method and the result is cast
        // to JSONObject, so any other return type throws ClassCastException; reflection failures
        // leave through throws Throwable.
        JSONObject jsonObject = (JSONObject) value.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObject;
    }

    /**
     * Created in onNativeExpressAdLoad and reused by doShow; null until the first ad loads.
     */
    private TTNativeExpressAd.AdInteractionListener adInteractionListener;
}
