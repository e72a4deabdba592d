/*
 * Loads ads of this ad source either through a server-to-server bid or directly, and builds the
 * AdSlot its subclasses load with. In bidding mode loadAfterInit sends getBidToken() to
 * CsjBidClient. On the UI thread, a response with a non-empty adm goes to applyS2sPrice with its
 * price and its win and loss URL lists. Any other outcome goes to handleBiddingFailure, which
 * moves to the next loader, records the failure and reports a loss. buildAdSlot attaches the kept
 * bidAdm, and startBidCountdown rewrites it with the winning price. The win, loss and no-ad
 * reports send GET requests to URL lists parsed from inherited fields.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBaseAdLoader extends S2sBiddingAdLoader {

    /**
     * 是否使用 SDK 自带渲染控制
     */
    protected boolean renderControlEnabled;


    protected CsjBaseAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener arkSourceListener, AdWorkerParams requestParams, String requestId) {
        super(ctx, adSource, positionConfigItem, arkSourceListener, requestParams, requestId);


    }

    /**
     * The token sent with the bid request. loadAfterInit calls this twice, once for the empty
     * check and once for the request, so it must give the same value both times. An empty or null
     * token fails the load with code 504 before any request is made.
     */
    protected abstract String getBidToken();

    /**
     * Holds the adm of the last bid response, or null before one arrives. buildAdSlot attaches it
     * with withBid only when it is non-empty, and startBidCountdown replaces a placeholder in it
     * with the winning price.
     */
    protected String bidAdm;
 
 
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
 
 
 

    private void logRequestSuccess(String s) {
        String tag = StringDecoder.decode("");
 
    }

    private void logRequestError(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
 

 
    }

    /**
     * Posts the failure to the UI thread, so it is handled on the same thread as handleBidResponse
     * whichever thread the bid client calls back on.
     */
    private void notifyLoadFailedOnUi(String s, String s1) {
        ThreadUtils.runInUIThread(() -> { handleBiddingFailure(s, s1); });
 
    }

    private void logBidSuccess(String s) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
 
    }

    private void logBidError(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
 
 
    }

    private void logNoticeSuccess(String s) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");

    }

    private void logNoticeError(VolleyError volleyError) {
        String tag = StringDecoder.decode("");
 
    }

    /**
     * Once isTimeOut is set, a failure does nothing. Otherwise it moves on with loadNext, records
     * the status and the message joined by a separator through loadFailStat, and sends loss
     * notices through reportBidLoss. reportBidLoss itself returns early outside bidding mode or
     * without a bidRequestId.
     */
    private void handleBiddingFailure(String s, String s1) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(s + StringDecoder.decode("") + s1);
        reportBidLoss();
    }


    /**
     * 传递其它配置信息
     */
    protected void configureBuilder(AdSlot.Builder mAdSlotBuilder) {
        // With the prime setting on, the slot gets targetCSJPrimeId as its prime rit and
        // randomCsjSeqId as its load sequence; with it off the builder is left unchanged.
        if (AdConfigManager.getInstance().isCsjPrimeEnabled()) {//是否启用 CSJPrime
            String log = StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + targetCSJPrimeId
                    + StringDecoder.decode("") + randomCsjSeqId;
            mAdSlotBuilder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId)
            ;
        } else {
            String log = StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
        }

    }

 

    /**
     * After the superclass handling, reads bidRequestId as a JSON array of URL strings and sends a
     * GET to each URL, with one placeholder replaced first. A parse result of null sends nothing.
     * The responses only reach the log helpers, so a failed request changes no state.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> losUrlsList = JSON.parseArray(bidRequestId, String.class);
        if (losUrlsList == null) {
            return;
        }

        for (String url : losUrlsList) {
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            String tag = AD_LOG_TAG + StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("") + url);
 
            GETNetRequest mRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                    .Url(url)
                    .Success(
                            s -> logBidSuccess(s))
                    .Fail(volleyError -> logRequestError(volleyError))
                    .build();
            mRequest.request();
        }
    }

    @Override
    protected void loadAfterInit() {
        // Bidding mode asks the bid client for an adm before loading; otherwise loadBidAd runs at
        // once with no bid.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidToken())) {
                notifyLoadFailedOnUi(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // The request carries the token with this loader's scene id, position id and ip. Both
            // callbacks hand their outcome to the UI thread. A failed request is reported with
            // code 504 and the client's message.
            CsjBidClient.getInstance().requestBid(getBidToken(), sceneAdId, positionId, ip, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object o) {
                    // The listener's result is cast to the bid response type, so a result of any
                    // other type throws ClassCastException here.
                    dispatchBidResponse((CSJS2SBiddingBean.Resp) o);
                    if (Build.BRAND.equals("") &&
                            System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                public void dispatchBidResponse(CSJS2SBiddingBean.Resp resp) {
                    ThreadUtils.runInUIThread(() ->  handleBidResponse(resp));

                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    notifyLoadFailedOnUi(String.valueOf(504), errMsg);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                // Does nothing once the loader has timed out. intercepted starts true and turns
                // false only when adm is non-empty, then goes back to true if parsing the price or
                // applyS2sPrice throws. An empty adm and a price whose text is not a number
                // therefore both end in notifyLoadFailedOnUi with the response's status code.
                private void handleBidResponse(CSJS2SBiddingBean.Resp resp){
                    if (isTimeOut) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    bidAdm = resp.getAdm();
                    boolean intercepted = true;
                    if (!TextUtils.isEmpty(bidAdm)) {
                        intercepted = false;
                        try {
                            // The price is turned into text and parsed back as a Double. Text that
                            // does not parse throws NumberFormatException, which the catch below
                            // turns into a failure.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winList = resp.getWinNoticeUrlList();
                            ProtocolStringList lossList = resp.getLossNoticeUrlList();
                            // The adm and price go over with the win and loss notice URL lists,
                            // each list written out as JSON array text.
                            applyS2sPrice(bidAdm, price, JSON.toJSONString(winList), JSON.toJSONString(lossList));

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        } catch (Exception e) {
                            intercepted = true;
                        }
                    }
                    if (!intercepted) return;
                    // The failure carries the response's status code and desc; an empty desc is
                    // replaced by a default message.
                    String failStatus = String.valueOf(resp.getStatusCode());
                    String msg = resp.getDesc();
                    if (TextUtils.isEmpty(msg)) {
                        msg = StringDecoder.decode("");
                    }
                    notifyLoadFailedOnUi(failStatus, msg);

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            loadBidAd();
        }
    }


    @Override
    protected void reportBidWin() {
        // Runs only in bidding mode with bidToken set. bidToken is read as a JSON array of URL
        // strings, and each URL is requested with GET as it stands, with no placeholder replaced,
        // unlike the loss notices. The outcomes only reach the log helpers.
        if (bidToken == null || !isBiddingMode()) {
            return;
        }

        List<String> losUrlsList = JSON.parseArray(bidToken, String.class);
        if (losUrlsList == null) {
            return;
        }

        for (String url : losUrlsList) {
            GETNetRequest mRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                    .Url(url)
                    .Success(
                            s -> logRequestSuccess(s))
                    .Fail(volleyError -> logNoticeError(volleyError))
                    .build();
            mRequest.request();
        }
    }

    /**
     * Copies two ids from the map into the statistics bean: the first as the placement request id
     * and the second as this source's request id. A null map, a missing key or a value that is not
     * a String leaves the matching field as it was.
     */
    protected void setRequestIds(Map<String, Object> hashMap) {
        if (hashMap != null) {
            Object obj = hashMap.get(StringDecoder.decode(""));
            Object obj2 = hashMap.get(StringDecoder.decode(""));
            if (obj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
            if (obj2 instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) obj2);
            }
        }

    }


    protected TTAdNative createAdNative2() {
        // Asks the SDK's ad manager for a TTAdNative with this loader's context; the result is not
        // cached here.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void reportBidLoss() {
        // Runs only in bidding mode with bidRequestId set. The winner loader's source type picks
        // the bidder name that goes into the notice. With no winner, or a type that matches none
        // of the branches, bidSourceName keeps its initial value.
        if (bidRequestId == null || !isBiddingMode()) {
            return;
        }
        String bidSourceName = "";
        if (winnerLoader != null) {
            String sourceType = winnerLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                bidSourceName = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                bidSourceName = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                bidSourceName = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                bidSourceName = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                bidSourceName = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                bidSourceName = StringDecoder.decode("");
            }
        }

        List<String> losUrlsList = JSON.parseArray(bidRequestId, String.class);
        if (losUrlsList == null) {
            return;
        }

        // Each loss URL has three placeholders filled: a fixed replacement, the loss price
        // lossEcpmCents and the winner's name. The requests are sent one by one with GET.
        for (String url : losUrlsList) {
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                    .replace(StringDecoder.decode(""), String.valueOf(lossEcpmCents))
                    .replace(StringDecoder.decode(""), bidSourceName);
            String tag = AD_LOG_TAG + StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("")
                    + String.valueOf(lossEcpmCents)
                    + StringDecoder.decode("") + bidSourceName);
 
            GETNetRequest mRequest = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                    .Url(url)
                    .Success(
                            s -> logNoticeSuccess(s))
                    .Fail(volleyError -> logBidError(volleyError))
                    .build();
            mRequest.request();
        }
    }


    /**
     * Builds a slot for one ad, with deep links allowed and orientation 1. The image size is the
     * app screen in pixels, and the express view size is the same in dp: for example, 1080 by 2340
     * pixels at density 3 give 360 by 780 dp. The user id and media extra come from the reward
     * callback helpers.
     */
    protected AdSlot buildAdSlot() {
        int screenPhysicalWidth = com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth();
        int screenPhysicalHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight();

        AdSlot.Builder mAdSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenPhysicalWidth, screenPhysicalHeight)
                .setExpressViewAcceptedSize(com.blankj.utilcode.util.SizeUtils.px2dp(screenPhysicalWidth), com.blankj.utilcode.util.SizeUtils.px2dp(screenPhysicalHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1)
        ;
        // The prime settings are added after the base settings. Render control and the bid adm
        // follow, and the splash size comes last, overriding the screen size.
        configureBuilder(mAdSlotBuilder);

        if (renderControlEnabled) mAdSlotBuilder.supportRenderControl();//使用 SDK 的渲染控制

        if (!TextUtils.isEmpty(bidAdm)) mAdSlotBuilder.withBid(bidAdm);

        // For splash ads, a laid-out container of positive width and height replaces the screen
        // size: for example, 1080 by 600 pixels at density 3 give 360 by 200 dp. A container not
        // yet measured falls back to the screen size, and with no params or no container the sizes
        // set above stay.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdWorkerParams param = params;
            if (param != null) {
                ViewGroup container = param.getBannerContainer();
                if (container != null) {
                    int width = container.getWidth();
                    int height = container.getHeight();
                    if (width > 0 && height > 0) {
                        mAdSlotBuilder.setImageAcceptedSize(width, height);
                        mAdSlotBuilder.setExpressViewAcceptedSize(com.blankj.utilcode.util.SizeUtils.px2dp(width), com.blankj.utilcode.util.SizeUtils.px2dp(height));
                    } else {
                        mAdSlotBuilder.setImageAcceptedSize(screenPhysicalWidth, screenPhysicalHeight);
                        mAdSlotBuilder.setExpressViewAcceptedSize(com.blankj.utilcode.util.SizeUtils.px2dp(screenPhysicalWidth), com.blankj.utilcode.util.SizeUtils.px2dp(screenPhysicalHeight));
                    }
                }
            }
        }
        AdSlot mADSlot = mAdSlotBuilder.build();
        return mADSlot;
    }

    @Override
    protected void startBidCountdown() {
        // winEcpmCents is divided by 1000 and then by 100, so 150000 becomes 1.5. Unless price
        // replacement is disabled in the config, this value replaces a placeholder in bidAdm
        // before the superclass starts the countdown.
        double actualCents = winEcpmCents / 1000.0 / 100.0;
        if (!AdConfigManager.getInstance().isBidPriceReplaceDisabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(actualCents));
            String log = StringDecoder.decode("") + getSceneAdId() + StringDecoder.decode("")
                    + getPositionId() + StringDecoder.decode("") + actualCents + StringDecoder.decode("");
        } else {
            String log = StringDecoder.decode("") + getSceneAdId() + StringDecoder.decode("")
                    + getPositionId() + StringDecoder.decode("");
        }

        super.startBidCountdown();
    }

    /**
     * Returns null here. A subclass that overrides it lets setAdvertisersEvent record the class
     * name of its ad object when reading the advertiser data fails.
     */
    protected Object getAdObject() {
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        // 从广告主信息中解析应用信息并写入统计
        JSONObject mAdvertisersObj = null;
        // The advertiser information is cast to JSONObject. When it has the expected key, that
        // key's text is parsed into a new JSONObject and two more values are copied into it. Any
        // Throwable, a failed cast or bad JSON included, records the ad object's class name. The
        // finally block fills the five bean fields whenever the new object exists, even if a later
        // put threw; if the parse itself failed, nothing is filled.
        try {
            JSONObject mJsonObj = (JSONObject) getAdvertisersInformation();
            if (mJsonObj != null && mJsonObj.has(StringDecoder.decode(""))) {
                mAdvertisersObj = new JSONObject(mJsonObj.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                mAdvertisersObj.put(StringDecoder.decode(""), mJsonObj.optString(StringDecoder.decode(""), null));
                mAdvertisersObj.put(StringDecoder.decode(""), mJsonObj.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            Object mAdObj = getAdObject();
            if (mAdObj != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(mAdObj.getClass().getName());
            }
        } finally {
            if (mAdvertisersObj != null) {
                mStatisticsAdBean.setAdAppName(mAdvertisersObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(mAdvertisersObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(mAdvertisersObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(mAdvertisersObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(mAdvertisersObj.optString(StringDecoder.decode(""), null));
            }
        }
    }

}
