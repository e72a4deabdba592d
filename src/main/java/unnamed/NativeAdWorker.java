/*
 * Loads a Kuaishou self-rendered feed ad as a bid-capable loader. loadBidAd defers the request
 * until the SDK is ready. loadKsNativeAd then asks the SDK load manager for ads, using the
 * inherited scene builder. On success the first ad is stored, wrapped as nativeAdData and reported
 * through adListener. On an empty result or an error the loader moves to the next source and
 * records a failure. doShow renders the wrapped ad. getAdvertisersInformation reads an AdInfo out
 * of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.KuaishouNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class NativeAdWorker extends KuaishouBidLoader {

    // 快手自渲染信息流。
    private KsNativeAd ksNativeAd;

    public NativeAdWorker(Context ctx, AdSource adData, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sType) {
        super(ctx, adData, adPosItem, adListener, params, sType);
    }

    private void loadKsNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                // Only the first element is used, so a null head counts as a failure even if later
                // entries are present.
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                ksNativeAd = adList.get(0);

                // The request id is taken from the ad's media extra info before the wrapper is
                // built.
                setRequestIdFromMap(ksNativeAd.getMediaExtraInfo());
                // nativeAdData is inherited; doShow reaches it through renderNativeView, so
                // showing depends on this assignment.
                nativeAdData = new KuaishouNativeAd(ksNativeAd, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onError(int code, String msg) {
                StringDecoder.decode("");
                loadNext();
                // The failure reason joins the numeric SDK code and its message around a decoded
                // separator.
                loadFailStat(code + StringDecoder.decode("") + msg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {

        renderNativeView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Needs a prior successful load, since ksNativeAd is read directly; the declared Throwable
        // lets callers handle any reflection or access failure.
        Class<?> aClass = ksNativeAd.getClass();
        Field field = aClass.getDeclaredField(StringDecoder.decode(""));
        // getDeclaredField finds only fields declared on the runtime class itself, and
        // setAccessible lets a private one be read.
        field.setAccessible(true);
        AdInfo o = (AdInfo) field.get(ksNativeAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return o;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports ECPM support, unlike SplashAdWorker, which defers to its base class.
        return true;
    }

    @Override
    protected void loadBidAd() {
        // The load is passed as a method reference, so the request is issued only when
        // runIfSdkReady invokes it.
        runIfSdkReady(this::loadKsNativeAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
