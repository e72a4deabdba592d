/*
 * Runs a Baidu splash ad through the shared loader lifecycle. loadAfterInit builds screen-sized
 * request parameters, creates the SplashAd with a listener and starts loading. The listener turns
 * SDK events into adListener calls, sets the bid price on cache success in bidding mode, and
 * reports a bidding win when the ad is presented. doShow attaches the ad to the banner container
 * from params, and biddingECPMLoss reports a lost auction to the SDK with this loader's price.
 * getAdvertisersInformation reaches through two private fields of the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class SplashAdWorker extends BaseAdLoader {

    //百度广告
    private SplashAd splashAd;

    public SplashAdWorker(Context ctx, AdSource adData, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sType) {
        super(ctx, adData, adPosItem, adListener, params, sType);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        // Base-class loss handling runs first; the Baidu notice below is sent only once the ad
        // object exists.
        super.biddingECPMLoss(loader);
        //处理baidu竞胜失败
        if (splashAd != null) {
            // The price from getPriceLevel and the map from buildReportParams go to biddingFail
            // together.
            String price = getPriceLevel();
            HashMap<String, Object> hashMap = buildReportParams(loader);

            String infoPrint = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + price + StringDecoder.decode("") + hashMap.toString();

            splashAd.biddingFail(price, hashMap);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down before the SDK ad object is released.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity ac) {
        // Without a container there is nowhere to attach the view, so only a debug toast appears
        // and no listener callback fires.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Assumes loadAfterInit has already created splashAd.
        splashAd.show(params.getBannerContainer());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Tells the shared loader logic that this source is a splash ad.
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAfterInit() {

        // Height and width come from the screen configuration in dp, so the request asks for a
        // full-screen creative; three extra key-value pairs follow.
        RequestParameters.Builder builder = buildBaiduRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder
                        .decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // 创建开屏广告实例
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {
                // 广告缓存成功时，被调用
                StringDecoder.decode("");
                // In bidding mode, the SDK's ECPM level is converted by parseEcpmRatio and stored
                // before onAdLoaded fires, so listeners already see the price.
                if (isBiddingMode()) {
                    //判断是否为竞价广告
                    setCurADSourceEcpmPrice(parseEcpmRatio(splashAd.getECPMLevel()));
                }
                if (adListener != null) {
                    // Loaded is signalled on cache success, not in onADLoaded, which does nothing
                    // here.
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADLoaded() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdCacheFailed() {
                // 广告缓存失败时,有广告来源SDK调用
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdPresent() {
                // 广告内容展现时，被调用
                StringDecoder.decode("");
                if (adListener != null) {
                    // The show is reported to the listener before the bidding win goes to the SDK.
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    //显示成功回调
                    String infoPrint = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + splashAd.getECPMLevel();
                    // A win is reported at the ad's own ECPM level on each presentation, whether
                    // or not the loader is in bidding mode.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdDismissed() {
                // 广告关闭或者视频播放完毕时，被调用
                StringDecoder.decode("");
                if (adListener != null) {
                    // SDK dismissal, including the end of video playback, maps to onAdClosed.
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                // 广告被点击时，被调用
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // 广告请求失败时，被调用
                String print = StringDecoder.decode("") + reason;
                // The failure is recorded before moving to the next source, the reverse of the
                // order in NativeAdWorker.
                loadFailStat(reason);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                // 监测落地页被关闭时，被调用
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        // Loading starts only after the listener is attached; every result arrives through its
        // callbacks.
        splashAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Adds nothing to the base-class answer.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supportCalculateECPM;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object o;
        // Reads a private field of splashAd, then a private field of that value; ReflectUtils
        // raises an exception if either field is absent.
        o = ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get();
        o = ReflectUtils.reflect(o).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return o;
    }
}
