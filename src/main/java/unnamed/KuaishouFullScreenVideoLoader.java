/*
 * Loads one Kuaishou full-screen video ad for a bidding ad slot, shows it, and relays its
 * lifecycle to the shared adListener. The inherited loadBidAd entry point hands loadAd to
 * runIfSdkReady. The load callback stores the first returned ad in fullScreenVideoAd, records its
 * request id and eCPM, and reports onAdLoaded. Any failure falls through to loadNext and
 * loadFailStat instead. doShow and getAdvertisersInformation both read that stored ad, so they
 * depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFullScreenVideoLoader extends KuaishouBidLoader {
    /**
     * Written only by the load callback, and only when the first list element is non-null; the
     * shown code never clears it, so a later failed load leaves the previous ad in place.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KuaishouFullScreenVideoLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String businessType) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, businessType);
    }

    private void loadAd() {
        // The request is described by the inherited createSceneBuilder(); only one of the
        // listener's callbacks leads to a stored ad.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String errorInfo = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // Hands the slot to the next source before recording the failure, so the failure
                // statistic is sent after the fallback has started.
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The reported reason is the numeric SDK code and the SDK message joined by a
                // StringDecoder-supplied string.
                loadFailStat(code + StringDecoder.decode("") + msg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // A null list, an empty list and a list whose first element is null all take the
                // failure branch; when several ads come back, only index 0 is kept.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Pulls the request id out of the ad's media extra info map, so it is set
                    // before any price or loaded event is reported.
                    setRequestIdFromMap(fullScreenVideoAd.getMediaExtraInfo());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // A zero or negative eCPM leaves the source price untouched instead of
                    // overwriting it with a non-positive value.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // Dividing by the double 100.00 keeps the fraction: an eCPM of 1550 is
                        // stored as 15.5, not 15.
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.00);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // adListener may be null, in which case the ad is still stored but no one is
                    // told it loaded.
                    if (adListener != null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result is handled like onError, except that the failure message is
                    // a fixed StringDecoder string with no code.
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown, and no listener callback fires, unless an ad was loaded, the SDK still
        // reports it enabled, and an Activity was supplied.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showFullScreenVideoAd so that the
            // callbacks from this showing reach adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (adListener != null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // Clicks are forwarded as they arrive; each guard on adListener means a
                        // null listener silently drops the event.
                        adListener.onAdClicked();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (adListener != null) {
                        for (int i = 0; i < 10; i++) {
                        }
                        // Every dismissal reports onRewardFinish and then onAdClosed, in that
                        // order, whether the video was watched to the end or skipped.
                        adListener.onRewardFinish();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        adListener.onAdClosed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // A skip is reported on its own here; the dismissal that follows still
                        // sends the reward-finish and closed events.
                        adListener.onSkippedVideo();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // End of playback maps to onVideoFinish, which comes before the page is
                        // dismissed.
                        adListener.onVideoFinish();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    String errorInfo = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (adListener != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // The ad counts as shown when playback starts, not when the show call
                        // returns.
                        adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // The play config forces portrait orientation.
            KsVideoPlayConfig showLandscape = builder.showLandscape(false).build();
            // mutedConfig 0 keeps the SDK's default sound setting, 1 turns sound off, and any
            // other value turns it on; for example 2 gives !(2 == 1), which is true, so sound is
            // enabled.
            if (mutedConfig != 0) {
                showLandscape.setVideoSoundEnable(!(mutedConfig == 1));
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, showLandscape);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad object through reflection; getDeclaredField looks only
        // at the runtime class itself, not its superclasses. It throws NoSuchFieldException if
        // that class lacks the field, and NullPointerException if no ad has been loaded. A
        // ClassCastException follows if the value is not an AdInfo. All of these propagate to the
        // caller through the throws Throwable clause.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adIndo = (AdInfo) field.get(fullScreenVideoAd);
        for (int i = 0; i < 10; i++) {
        }
        return adIndo;
    }

    @Override
    protected void loadBidAd() {
        // loadAd is passed to the inherited runIfSdkReady instead of being called directly.
        runIfSdkReady(() -> loadAd());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
