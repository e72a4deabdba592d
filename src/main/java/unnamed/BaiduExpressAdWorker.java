/*
 * Adapts Baidu express (template-rendered) feed ads to the shared loader flow of BaseAdLoader. The
 * constructor binds a BaiduNativeManager to the position, and loadAfterInit requests ads and keeps
 * the first response in expressResponse. In bidding mode it prices that response, then renders it,
 * and only a successful render reports loaded to adListener. A no-ad result, a native failure, an
 * empty list or a render failure records the failure and passes control to the next loader through
 * loadNext. doShow later attaches the rendered view, exposure reports the bid win, and
 * biddingECPMLoss reports a loss; each of these reads the expressResponse set by the load
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdWorker extends BaseAdLoader {

    /**
     * Assigned only in onNativeLoad when at least one response arrives, so it stays null until a
     * load succeeds; doShow, biddingECPMLoss and onAdExposed check for null before using it.
     */
    private ExpressResponse expressResponse;

    private final BaiduNativeManager nativeManager;

    public BaiduExpressAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, adListener, params, positionId);
        // Uses this.positionId, the field the superclass constructor has just set, so the manager
        // requests ads for the position chosen there.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handling runs first, and Baidu is told of the loss only when a response
        // was actually loaded.
        super.biddingECPMLoss(adLoader);

        if (null != expressResponse) {
            String price = getPriceLevel();
            HashMap map = buildReportParams(adLoader);
            String message = StringDecoder.decode("")
                    + getSource().getSourceType()
                    + StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("")
                    + price
                    + StringDecoder.decode("")
                    + map.toString();
            // The price string comes from getPriceLevel and the report map from buildReportParams,
            // which is built from the loader that won.
            expressResponse.biddingFail(price, map);
        }
        if (Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing or no-longer-available response, a missing banner container or a null view
        // each end in notifyShowFailed with code -100, and nothing is added to the screen.
        if (null != expressResponse && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            if (null == params.getBannerContainer() || null == expressAdView) {
                String message = StringDecoder.decode("");
                notifyShowFailed(-100, message);
                return;
            }

            ViewGroup.LayoutParams layoutParams;
            // Style type 41 gets a fixed width of three quarters of the screen, with integer math
            // multiplying first: a 1080 px screen gives 1080*3 = 3240, then 3240/4 = 810 px. Every
            // other style fills the container width, and the height always wraps the content.
            if (expressResponse.getStyleType() == 41) {
                int width = ScreenUtils.getScreenWidth() * 3 / 4;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // The activity is bound before the view goes into the container, so the SDK has the
            // showing activity when the user interacts with the view.
            expressResponse.bindInteractionActivity(activity);

            params.getBannerContainer().addView(expressAdView, layoutParams);
        } else {
            String message = StringDecoder.decode("");
            notifyShowFailed(-100, message);
        }
        if (Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This source is always reported as a feed ad.
        AdSourceType adSourceType = AdSourceType.FEED;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns BaseAdLoader's answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // The request parameters come from the shared Baidu builder on the base class.
        RequestParameters requestParameters = buildBaiduRequestParameters().build();

        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int code, String message) {
                // The code and message are joined into one failure text for loadFailStat, and then
                // loadNext moves on to the next source.
                String msg = code + StringDecoder.decode("") + message;
                String logMsg = StringDecoder.decode("") + msg;
                // 加载失败的时候的日志记录
                loadFailStat(msg);
                // 加载失败的时候开始处理下一个广告
                loadNext();
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // Handled the same way as onNoAd: the failure is recorded and control moves on to
                // the next loader.
                String msg = code + StringDecoder.decode("") + message;
                String logMsg = StringDecoder.decode("") + msg;
                loadFailStat(msg);
                loadNext();
                for(int i=0; i<10; i++){

                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringDecoder.decode("");

                // 如果没有获取的广告内容,表示的是有问题的,如果没有加载到广告
                // 显示失败,就走到下一层级,使用下一层级进行广告的显示
                // 或者使用下一层级加载广告内容
                if (null == list || list.size() == 0) {
                    // A null or empty list counts as a load failure and returns early, so
                    // expressResponse keeps whatever value it had before.
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    for(int i=0; i<10; i++){

                    }
                    return;
                }

                // Only the first response is used; any further entries in the list are ignored.
                expressResponse = list.get(0);

                // The ECPM level string from Baidu is converted by parseEcpmRatio and stored as
                // this source's price before render starts, so the price is already set when
                // onAdRenderSuccess reports loaded.
                if (isBiddingMode()) {
                    // 如果是竞价模式,则根据广告的eCPM等级计算价格
                    double price = parseEcpmRatio(expressResponse.getECPMLevel());
                    // 更新广告价格
                    setCurADSourceEcpmPrice(price);
                }

                // The listener is registered before render() is called below, so the render result
                // callbacks reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        // Clicks are forwarded to the shared listener only when one was supplied.
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        if(Math.floorDiv(12,10)<0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // 同样显示成功其实是必须要在曝光以后才算做显示成功的
                    // 否则就算是显示成功但是如果没有曝光也是不算显示成功的
                    @Override
                    public void onAdExposed() {
                        StringDecoder.decode("");
                        // Being shown is reported on exposure, not when doShow adds the view to
                        // the container.
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }

                        // 曝光以后上报竞价成功
                        if (null != expressResponse) {
                            String message = StringDecoder.decode("")
                                    + getSource().getSourceType()
                                    + StringDecoder.decode("")
                                    + positionId
                                    + StringDecoder.decode("")
                                    + expressResponse.getECPMLevel();

                            // The win is reported with the response's own ECPM level, read at the
                            // moment of exposure.
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        if (Build.BRAND.equals("noah")) {
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        // A union click is only acknowledged and is not forwarded to adListener.
                        StringDecoder.decode("");
                        if(Math.floorDiv(12,10)<0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // 渲染成功以后才回调广告加载成功
                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        String message = StringDecoder.decode("")
                                + width
                                + StringDecoder.decode("")
                                + height;
                        // This is the only place onAdLoaded fires, so a response that fails to
                        // render is never reported as loaded.
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                        for(int i=0; i<10; i++){

                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String msgStr, int code) {
                        String msg = code + StringDecoder.decode("") + msgStr;
                        String logMsg = StringDecoder.decode("") + msg;
                        // A render failure is treated like a load failure: it is recorded and the
                        // next loader takes over.
                        loadFailStat(msg);
                        loadNext();
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });

                // 调用render方法进行广告渲染
                expressResponse.render();
                for(int i=0; i<10; i++){

                }
            }

            // The landing-page close and the two video download callbacks leave the load and show
            // flow unchanged.
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah")) {
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field from the SDK response object by reflection and returns the raw value; any
        // reflection failure propagates to the caller under the declared Throwable.
        Object object =  ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }
}
