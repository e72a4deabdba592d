/*
 * Adapts the Kuaishou splash-screen ad SDK to the ad-core bid loader. loadBidAd hands the request
 * to runIfSdkReady; the load callback keeps the returned ad in splashAd and notifies adListener,
 * and doShow later renders that ad into the banner container from the worker params. Load failures
 * move on through loadNext and record a failure stat, while show-time SDK events are forwarded to
 * adListener. The splashAd field is shared by load, show and the reflective advertiser lookup, so
 * the latter two depend on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 快手开屏广告
 **/
public class KsSplashAdapter extends KuaishouBidLoader {


    public KsSplashAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String key) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, key);
    }

    /**
     * Stays null until onSplashScreenAdLoad delivers a non-null ad; doShow checks it, but
     * getAdvertisersInformation dereferences it directly and so must run only after a successful
     * load.
     */
    private KsSplashScreenAd splashAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // 通过反射读取广告模板
        Class clazz = splashAd.getClass();
        // Reads a non-public field of the concrete ad class by a decoded name; a missing field
        // throws NoSuchFieldException, which escapes through the throws Throwable clause.
        java.lang.reflect.Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);

        AdTemplate mAdTemplate = (AdTemplate)field.get(splashAd);

        AdInfo adinfo = null;

        // Only the first AdInfo is returned, and only when a template exists with a non-empty
        // list; otherwise the result is null.
        if(mAdTemplate !=null && mAdTemplate.adInfoList.size()>0){

            adinfo =  mAdTemplate.adInfoList.get(0);

        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adinfo;
    }

    @Override
    protected void loadBidAd() {
        runIfSdkReady(this::loadSplashAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, no params or no banner container, showing is silently skipped and no
        // listener callback fires.
        if (splashAd != null) {
            AdWorkerParams params = this.params;
            if (params != null && params.getBannerContainer() != null) {
                showSplashAd(activity, this.params.getBannerContainer());
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(),new KsLoadManager.SplashScreenAdListener(){
            @Override
            public void onError(int i, String s) {
                // The next source is tried before the failure is recorded; the stat text is the
                // error code, a decoded separator and the SDK message, concatenated.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
                for (int j = 0; j < 10; j++) {}
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A null ad is treated like a load error, so loadNext runs and onAdLoaded is not
                // called.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }else{
                    splashAd = ksSplashScreenAd;
                    // The request id is taken from the ad's media extra info before the listener
                    // learns the ad is loaded.
                    setRequestIdFromMap(splashAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

            }

            @Override
            public void onRequestResult(int adNumber) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    private void showSplashAd(Activity activity, ViewGroup viewGroup) {
        // The interaction listener is bound when the view is created, so every later show event
        // for this ad goes through these callbacks.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdShowError(int i, String s) {
                // Same format as load failures: code, decoded separator, then message.
                showFailStat(i + StringDecoder.decode("") + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowStart() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowEnd() {
                // A normal end and a skip (below) both report onAdClosed, so the listener cannot
                // tell them apart.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSkippedAd() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onDownloadTipsDialogShow() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        // The view is appended to the container without removing existing children; a null view
        // leaves the container unchanged.
        if (splashView != null) {
            viewGroup.addView(splashView);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }
}
