/*
 * Adapts a com.qq.e native express ad to the parent loader's lifecycle. loadBidAd builds a
 * NativeExpressAD sized to the banner container and requests one ad; its listener keeps the first
 * returned view in nativeView, records its price and request id, sets loadSucceed and notifies
 * adListener. doShow later renders that view into a centred FrameLayout inside the container and
 * ties its destruction to the wrapper's release. The bidding notifications and the reflective JSON
 * read all act on nativeView, so they depend on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.AdViewHelper;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWorker extends GdtRewardVideoLoader {

    /**
     * Holds the one ad view kept from the latest successful load; it stays null until onADLoaded
     * receives a non-empty list.
     */
    private NativeExpressADView nativeView;

    public NativeExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String s2sConfig) {
        super(ctx, adSource, positionConfigItem, listener, params, s2sConfig);
    }

    /**
     * Release callback passed to AdViewHelper; the null check covers a release when no ad was ever
     * loaded.
     */
    private void destroyView() {
        if (nativeView != null) {
            nativeView.destroy();
        }

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Attaches only a loaded view that has no parent yet, so a second doShow does not add the
        // same view again; a view with a parent would make addView throw.
        if (nativeView != null && nativeView.getParent() == null && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                // Rendering is started before the view is attached; the render callbacks below
                // take no further action.
                nativeView.render();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the wrapper spans the container's
                // width and wraps its height, while the ad inside wraps both ways and is centred.
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -2);
                FrameLayout frameLayout = new FrameLayout(activity);
                flp.gravity = Gravity.CENTER;
                bannerContainer.addView(frameLayout, flp);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(-2, -2);
                adParams.gravity = Gravity.CENTER;
                frameLayout.addView(nativeView, adParams);

                // the ad view is destroyed through this callback
                AdViewHelper.bindViewRelease(frameLayout, nativeView, this::destroyView);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the same reflective JSON as getExtraJson, so any exception it throws reaches the
        // caller unchanged.
        JSONObject jsonObject = getExtraJson();

        if (Build.BRAND.equals("noah")) {
            long time = System.currentTimeMillis();
            if (time < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return jsonObject;
    }

    @Override
    protected void notifyBiddingLoss(String winAdnId, int winEcpmFen) {
        if (nativeView != null) {
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winAdnId + StringDecoder.decode("") + winEcpmFen;
            // Passes the winning price in fen and the winner's id to the ad view, together with
            // the fixed reason value 1; nothing is sent when no ad was loaded.
            nativeView.sendLossNotification(winEcpmFen, 1, winAdnId);

        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void loadBidAd() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                StringDecoder.decode("");
                // On no fill, a tracking call is sent and the next source is tried before the
                // failure is recorded as the error code followed by the message.
                sendTrackingUrl("", 0, 3);
                loadNext();

                String s = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                loadFailStat(s);

                if (1 << 26 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                if (1 << 26 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                // An exposure is reported to the listener as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (1 << 26 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                StringDecoder.decode("");
                // An empty or null list is handled like no fill, except that no failure statistic
                // is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                } else {
                    // Only the first view is kept, which matches the single ad requested by
                    // loadAD(1).
                    nativeView = list.get(0);
                    AdData adData = nativeView.getBoundData();
                    if (adData != null) {
                        // The price is applied only when bound data exists, while the request id
                        // from the extra info is applied in every case.
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyPlacementRequestId(nativeView.getExtraInfo());
                    // loadSucceed is set before onAdLoaded, so the listener already sees the
                    // loaded state.
                    loadSucceed = true;

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                if (1 << 26 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        Application application = this.application;
        // The activity is preferred as the ad's context, and the application is used when there is
        // no activity.
        Context context = activity == null ? application : activity;

        // The width is in dp. It stays 320 when there is no container or the container has not
        // been measured yet (width 0). For example, a 1080px container with 24px padding on each
        // side gives 1032px, which is about 344dp at density 3.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int adWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (adWidth > 0) {
                width = SizeUtils.px2dp(adWidth);
            }
        }

        NativeExpressAD ad;
        // A non-empty s2sAdId selects the constructor that also takes that id; otherwise only the
        // position id is used.
        if (TextUtils.isEmpty(s2sAdId)) {
            ad = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener);
        } else {
            ad = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener, s2sAdId);
        }
        // Video ads autoplay only on Wi-Fi and start muted.
        ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)// WIFI network auto playback video
                .setAutoPlayMuted(true)// start with the silent mode
                .build());
        ad.loadAD(1);

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // reads the extra JSON out of the ad view's internal fields by reflection
    protected JSONObject getExtraJson() throws Throwable {
        // Follows a chain of four private fields from the ad view down to a JSONObject; the last
        // field is read from the data source's superclass. A null nativeView or a missing link
        // makes a getClass call throw, and a value of another type makes the cast throw.
        Object adView2 = FieldHelp.getField(nativeView, nativeView.getClass(), StringDecoder.decode(""));
        Object adViewController = FieldHelp.getField(adView2, adView2.getClass(), StringDecoder.decode(""));
        Object adDataSource = FieldHelp.getField(adViewController, adViewController.getClass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(adDataSource, adDataSource.getClass().getSuperclass(), StringDecoder.decode(""));

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    @Override
    protected void notifyBiddingWin() {
        if (nativeView != null) {
            // Reports the win to the ad view with winEcpmCents; this is skipped when no ad was
            // loaded.
            nativeView.sendWinNotification(winEcpmCents);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
