/*
 * Loads and shows splash ads through the com.bytedance.sdk.openadsdk SDK and passes their
 * lifecycle on to the IAdListener. getBidToken and loadBidAd both build their request from
 * createAdSlot. When a render succeeds, loadBidAd stores the ad in splashAd, reports it loaded and
 * attaches show, click and close listeners. doShow places the stored ad in the banner container.
 * In icon mode it also wires a ClickEyeController and the shared SplashClickEyeHelper singleton
 * for the small view left after the splash. Both load and render failures call loadNext and
 * loadFailStat. doShow, getAdObject and getAdvertisersInformation depend on splashAd, which stays
 * null until a render has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeHelper;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告加载器
 */

public class CsjSplashAdLoader extends CsjBaseAdLoader {


    /**
     * Read once from the position config, this flag decides three things: whether createAdSlot
     * builds the slot here or uses buildAdSlot, whether doShow sets up the click-eye view, and
     * whether the close handler clears the helper's data.
     */
    private final boolean useIcon;
    /**
     * Assigned only in onSplashRenderSuccess, so it stays null after a failed or pending load.
     */
    private CSJSplashAd splashAd;
    /**
     * Both fields are set only by setupClickEye, so they stay null until an icon-mode show.
     * showDebugToast checks splashHelper for that reason.
     */
    private ClickEyeController clickEyeController;
    private SplashClickEyeHelper splashHelper;

    public CsjSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidAdm) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidAdm);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * In icon mode the slot starts at 1080x1920 and takes the container's size when a container
     * exists. For example, a container that has not been laid out yet reports 0x0, so the app
     * screen size is used instead. getBidToken and loadBidAd both call this, so the bid token and
     * the load describe the same slot.
     */
    private AdSlot createAdSlot() {
        AdSlot finalSlot = null;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // 容器尚未测量时退回屏幕尺寸
                if (width <= 0 || height <= 0) {
                    width = ScreenUtils.getAppScreenWidth();
                    height = ScreenUtils.getAppScreenHeight();
                }
                builder.setImageAcceptedSize(width, height);
            }
            // The bid payload is attached only when it is non-empty; configureBuilder then applies
            // the base class's remaining settings before build.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            configureBuilder(builder);
            finalSlot = builder.build();
        } else {
            finalSlot = buildAdSlot();
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return finalSlot;
    }

    /**
     * Does nothing when the ad or its view is null. Otherwise it registers the controller as the
     * ad's click-eye listener. It also stores the ad, its view and the activity's decor view in
     * the helper singleton, which the close handler and the controller read later.
     */
    private void setupClickEye(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        if (csjSplashAd == null || splashView == null) {

        } else {
            clickEyeController = new ClickEyeController(activity, csjSplashAd, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
            csjSplashAd.setSplashClickEyeListener(clickEyeController);

            splashHelper = SplashClickEyeHelper.getInstance();
            splashHelper.setSplashInfo(csjSplashAd, splashView,
                    activity.getWindow().getDecorView());
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is silently skipped until a render has succeeded and a container is available.
        // showSplashView runs before setupClickEye so the view passed on belongs to the ad just
        // shown.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (!useIcon) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                setupClickEye(activity, splashAd, splashAd.getSplashView());
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        int i;
        AdSourceType returnFoo = AdSourceType.SPLASH;
        for (i = 0; i < 10; i++, i++) {
        }
        return returnFoo;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject result = getSplashExtraInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Reads a field declared on the superclass of the runtime ad class, then calls a no-argument
     * method declared on that field's value, casting the result to JSONObject. Before a render,
     * splashAd is null and this throws NullPointerException. If the SDK's internal classes differ,
     * the reflection calls throw, so callers must handle Throwable.
     */
    protected JSONObject getSplashExtraInfo() throws Throwable {
        int i;
        Class<?> baseClazz = splashAd.getClass().getSuperclass();
        Field mUnionFiled = baseClazz.getDeclaredField(StringDecoder.decode(""));
        mUnionFiled.setAccessible(true);
        Object mUnion = mUnionFiled.get(splashAd);
        Class<?> mUnionClazz = mUnion.getClass();
        Method method = mUnionClazz.getDeclaredMethod(StringDecoder.decode(""));
        JSONObject info = (JSONObject) method.invoke(mUnion);
        for (i = 0; i < 10; i++, i++) {
        }

        return info;
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot that loadBidAd would request, so the token matches the later load.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidToken;
    }

    @Override
    protected void loadBidAd() {
        AdSlot adSlot = createAdSlot();
        // The request is made with a timeout value of 5000. The listener below turns SDK callbacks
        // into IAdListener events.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // The loader falls through to the next source before recording the failure. The
                // stat text joins the error code and message with a decoded separator.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());

                String tag = AD_LOG_TAG;

                StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                String tag = AD_LOG_TAG;

                StringDecoder.decode("");
                // The ad is stored before onAdLoaded fires, so a listener that shows right away
                // finds splashAd set.
                splashAd = csjSplashAd;
                setRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only ads whose interaction type is 4 get a download listener bound to this
                // loader.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdLoader.this));
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        String s = AD_LOG_TAG;

                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                        String tag = AD_LOG_TAG;

                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        String tag = AD_LOG_TAG;

                        String whereClose = StringDecoder.decode("") + type;
                        showDebugToast();
                        if (type == 1) {
                            String tagClose = AD_LOG_TAG;
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (type == 2 || type == 4) {
                            String tagVideo = AD_LOG_TAG;

                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (type == 3) {
                            String tagSkip = AD_LOG_TAG;

                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // In icon mode, the helper's data is cleared only if the click-eye view is
                        // not ready. Otherwise the data is kept so the floating view can still use
                        // it.
                        boolean hasAdAttachedToHost = SplashClickEyeHelper.getInstance().isClickEyeReady();
                        if (useIcon && !hasAdAttachedToHost) {
                            SplashClickEyeHelper.getInstance().clearSplashData();
                        }
                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                for (int i = 0; i < 10; i++, i++) {
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                // A render failure is handled exactly like a load failure: fall through, then
                // record code and message.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++, i++) {
                }
            }
        }, 5000);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdObject() {
        // Returns null until a render has succeeded.
        CSJSplashAd csjSplashAd = splashAd;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return csjSplashAd;
    }

    /**
     * Shows a toast only in debug builds, in icon mode, after setupClickEye has run, and when the
     * click-eye view is not ready. The text is a decoded prefix followed by the flag.
     */
    private void showDebugToast() {
        //debug 模式显示
        if (useIcon && splashHelper != null) {
            boolean hasAdAttachedToHost = splashHelper.isClickEyeReady();
            String feedback = StringDecoder.decode("") +
                    hasAdAttachedToHost;
            if (AdCoreFacade.isDebug() && !hasAdAttachedToHost) {
                Toast.makeText(context, feedback, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 穿山甲开屏点击眼的回调处理
     */
    public static class ClickEyeController implements CSJSplashAd.SplashClickEyeListener {

        private static final String lookupKey = StringDecoder.decode("");
        private CSJSplashAd splashAd;
        /**
         * The activity is held softly, so the garbage collector may reclaim it; showClickEye then
         * bails out when the reference is empty.
         */
        private SoftReference<Activity> activityRef;
        private View view;
        private ViewGroup container;
        private boolean showAnim = false;


        public ClickEyeController(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = splashView;
            this.showAnim = showAnim;

        }

        /**
         * Sets the shared ready flag before showing. onSplashAdClose reads that flag to decide
         * whether to keep the helper's data.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            StringDecoder.decode("");
            SplashClickEyeHelper.getInstance().setClickEyeReady(true);
            showClickEye(csjSplashAd);
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            SplashClickEyeHelper splashHelper = SplashClickEyeHelper.getInstance();
            splashHelper.isClickEyeReady();
            // Once the click-eye view closes, the shared splash data is no longer needed and is
            // dropped.
            splashHelper.clearSplashData();
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }


        /**
         * Returns without animating if the activity was reclaimed, no ad or container was given,
         * or animation is off. The parameter shadows the field, so the null check is on the stored
         * ad while the animation callback uses the ad passed in.
         */
        private void showClickEye(CSJSplashAd splashAd) {
            if (activityRef.get() == null
                    || this.splashAd == null
                    || container == null) {
                return;
            }
            if (!showAnim) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            SplashClickEyeHelper.getInstance().startClickEyeAnimation(view, container, new SplashClickEyeHelper.AnimationCallback() {
                @Override
                public void onAnimationStart(int errorCode) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAnimationEnd() {
                    // After the animation finishes, the small view is shown in the container and
                    // the helper's data is cleared. A later close of that view then finds nothing
                    // left to release.
                    splashAd.showSplashClickEyeView(container);
                    SplashClickEyeHelper.getInstance().clearSplashData();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
