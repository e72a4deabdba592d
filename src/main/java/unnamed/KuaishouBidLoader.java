/*
 * Runs a server-to-server bidding round for the Kuaishou ad SDK, then reports the outcome. In
 * bidding mode it gets a bid token from the SDK and sends it to KuaiShouBiddingController. It
 * takes the first returned bid, writes its ecpm into the win URL and the response, and keeps the
 * JSON result in bidResponse. It then passes the price to applyS2sPrice. createSceneBuilder later
 * attaches bidResponse to the scene. Failures are posted to the UI thread, where the loader moves
 * to the next loader, records a stat and reports a loss; win and loss reports are GET requests
 * built from URL templates.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.obraren.step_obraren.StringCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBidLoader extends S2sBiddingAdLoader {

    /**
     * JSON form of the rebuilt bid response. It stays null until a bid succeeds, and
     * createSceneBuilder passes it on only when it is non-empty.
     */
    protected String bidResponse;

    public KuaishouBidLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(ctx, adSource, posItem, adListener, adWorkerParams, posId);
    }

    @Override
    protected void loadAfterInit() {
        // Bidding mode needs the token-and-price round trip before loading; other modes load
        // straight away.
        if (isBiddingMode()) {
            requestKsAdBidToken();
        } else {
            loadBidAd();
        }
    }

    /**
     * 向快手 sdk 请求 Bid token
     */
    private void requestKsAdBidToken() {
        // If the SDK has no load manager, the token is null and takes the same 504 failure path as
        // an empty token.
        String bidToken = KsAdSDK.getLoadManager() == null ? null : KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        if (TextUtils.isEmpty(bidToken)) {
            notifyFailureOnUi(String.valueOf(504), StringCipher.decrypt(""));
            return;
        }
        //回传快手bid token请求快手接口获取 价格
        KuaiShouBiddingController.getInstance().requestBidding(bidToken, positionId, ip, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {
            @Override
            public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                KuaiShouS2SBiddingBean.KsOriginResponse response = resp.getKsOriginResponse();
                List<KuaiShouS2SBiddingBean.AdBids> list = response.getAdBidsList();

                // Only the first bid in the list is used; an empty list goes to the failure path
                // below.
                if (!list.isEmpty()
                        && !TextUtils.isEmpty(String.valueOf(list.get(0).getBidEcpm()))) {
                    KuaiShouS2SBiddingBean.AdBids adBids = list.get(0);

                    //替换win url中的竞价价格
                    String winNoticeUrl = adBids.getWinNoticeUrl();
                    // The same ecpm fills the win URL placeholder and becomes the bid ecpm of the
                    // rebuilt first bid.
                    long bidEcpm = adBids.getEcpm();
                    if (!TextUtils.isEmpty(winNoticeUrl)) {
                        winNoticeUrl = winNoticeUrl.replace(StringCipher.decrypt(""), String.valueOf(bidEcpm));
                    }
                    try {
                        // Protobuf messages are immutable, so the response is rebuilt through
                        // builders, replacing the bid at index 0.
                        response = response.toBuilder()
                                .setAdBids(0, response.getAdBids(0).toBuilder()
                                        .setBidEcpm(bidEcpm)
                                        .setWinNoticeUrl(winNoticeUrl)
                                        .build())
                                .build();
                        bidResponse = JsonFormat.printToString(response);
                        // The ecpm is divided by 100, so an ecpm of 1250 gives a price of 12.5.
                        Double priceCent = Double.valueOf(adBids.getEcpm() / 100d);
                        applyS2sPrice(bidResponse, priceCent,
                                winNoticeUrl, adBids.getLossNoticeUrl()
                        );
                        for (int i = 0; i < 10; i++) {
                        }
                        // This return skips the failure path. Any exception in the rebuild,
                        // serialization or applyS2sPrice falls through to the failure report
                        // instead.
                        return;
                    } catch (Exception ignore) {
                        // a failed rebuild is reported as a bidding failure below
                    }
                }
                //优先填充错误码
                String errorCode = String.valueOf(504);
                // A result of 1 keeps code 504, for example an empty bid list with result 1. Any
                // other result value becomes the error code itself.
                if (response.getResult() != 1) {
                    errorCode = String.valueOf(response.getResult());
                }
                //拼装错误信息
                String errorMsg = StringCipher.decrypt("");
                //填充错误信息
                if (!TextUtils.isEmpty(response.getErrorMsg())) {
                    // The server's error message is appended to the base message after a
                    // separator.
                    errorMsg = errorMsg + StringCipher.decrypt("") + response.getErrorMsg();
                }
                notifyFailureOnUi(errorCode, errorMsg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFail(String failReason) {
                // Transport failures use the same code, 504, with the listener's reason as the
                // message.
                notifyFailureOnUi(String.valueOf(504), failReason);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must parse as a long; otherwise NumberFormatException is thrown here.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> callbackMap = new HashMap<>();
        // Two reward callback values, the user id and extra data, go to the scene under their own
        // keys.
        callbackMap.put(StringCipher.decrypt(""), makeRewardCallbackUserid());
        callbackMap.put(StringCipher.decrypt(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(callbackMap);

        //已参与竞价就传
        if (!TextUtils.isEmpty(bidResponse)) {
            // Once a bid has succeeded, the scene carries its response, so the SDK loads the ad
            // that the bid priced.
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    private void notifyFailureOnUi(String code, String msg) {
        // Bidding callbacks may arrive off the main thread, so the failure handling is moved to
        // the UI thread.
        ThreadUtils.runInUIThread(() -> handleBidFailure(code, msg));
    }

    private void handleBidFailure(String code, String msg) {
        // After a timeout, late failures are dropped so that loadNext and the stats do not run a
        // second time.
        if (isTimeOut) {
            return;
        }
        // Order: move to the next loader, record the failure as code plus separator plus message,
        // then report the loss.
        loadNext();
        loadFailStat(code + StringCipher.decrypt("") + msg);
        reportBidLoss();
    }

    /**
     * 上报竞价成功
     */
    @Override
    protected void reportBidWin() {
        // The inherited bidToken serves as the win URL template. Two placeholders in it are
        // replaced by getEcpmByProperty() and winEcpmCents, and a null template skips the report.
        if (bidToken == null) {
            return;
        }
        // log texts are built but never printed
        String logTag = AD_LOG_TAG + StringCipher.decrypt("");
        String logMessage = StringCipher.decrypt("") + getEcpmByProperty();
        String url = bidToken.replace(StringCipher.decrypt(""), String.valueOf(getEcpmByProperty()))
                .replace(StringCipher.decrypt(""), String.valueOf(winEcpmCents));
        String requestLogTag = AD_LOG_TAG + StringCipher.decrypt("");
        String requestLogMessage = StringCipher.decrypt("") + url;
        AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> builder = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Success(response -> onTrackResponse(response))
                .Fail(volleyError -> onTrackError(volleyError));
        // The GET is sent without waiting. Its result goes only to onTrackResponse or
        // onTrackError, which leave loader state unchanged.
        builder.build().request();
    }

    /**
     * 上报竞价失败
     */
    @Override
    protected void reportBidLoss() {
        // bidRequestId is the loss URL template; a null template skips the report.
        if (bidRequestId == null) {
            return;
        }

        //失败原因
        String st = winnerLoader.getSource().getSourceType();
        // ir is 1 when the winner has one particular source type and 2 otherwise. For 2, im is
        // picked from three other source types, with a fallback value.
        int ir = st.equals(StringCipher.decrypt("")) ? 1 : 2;
        String im = StringCipher.decrypt("");
        if (ir == 2) {
            if (st.equals(StringCipher.decrypt(""))) {
                im = StringCipher.decrypt("");
            } else if (st.equals(StringCipher.decrypt(""))) {
                im = StringCipher.decrypt("");
            } else if (st.equals(StringCipher.decrypt(""))) {
                im = StringCipher.decrypt("");
            } else {
                im = StringCipher.decrypt("");
            }
        }
        // Three placeholders are replaced in turn by lossEcpmCents, ir and im.
        String url = bidRequestId.replace(StringCipher.decrypt(""), String.valueOf(lossEcpmCents))
                .replace(StringCipher.decrypt(""), String.valueOf(ir))
                .replace(StringCipher.decrypt(""), im);
        // log texts are built but never printed
        String logTag = AD_LOG_TAG + StringCipher.decrypt("");
        String logMessage = StringCipher.decrypt("") + bidRequestId;
        String requestLogTag = AD_LOG_TAG + StringCipher.decrypt("");
        String requestLogMessage = StringCipher.decrypt("") + url;
        AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> builder = GETNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Success(response -> onTrackSuccess(response))
                .Fail(volleyError -> onReportError(volleyError));
        builder.build().request();
    }

    /**
     * The four tracking callbacks below build a tag from AD_LOG_TAG and return nothing.
     */
    private void onTrackResponse(String s) {
        String logTag = AD_LOG_TAG + StringCipher.decrypt("");
        StringCipher.decrypt("");
    }

    private void onTrackError(VolleyError v) {
        String logTag = AD_LOG_TAG + StringCipher.decrypt("");
        StringCipher.decrypt("");
    }

    private void onTrackSuccess(String s) {
        String logTag = AD_LOG_TAG + StringCipher.decrypt("");
        StringCipher.decrypt("");
    }

    private void onReportError(VolleyError v) {
        String logTag = AD_LOG_TAG + StringCipher.decrypt("");
        StringCipher.decrypt("");
    }

    /**
     * If the SDK has no load manager, the loader moves to the next one and records a stat, without
     * the loss report that handleBidFailure sends. Otherwise the runnable runs at once on the
     * caller's thread.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringCipher.decrypt(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A failed cast or any other Throwable leaves the statistics bean unchanged, and so
            // does a null ad.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringCipher.decrypt("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // With an app name, the app name, developer and package are set. Without one,
            // productName becomes the app name and developer and package stay unset. The
            // description is set in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    protected void setRequestIdFromMap(Map<String, Object> dataMap) {
        // A null map is ignored. A present request id is stored through its toString().
        if (dataMap == null) {
            return;
        }
        Object requestId = dataMap.get(StringCipher.decrypt(""));
        if (requestId != null) {
            mStatisticsAdBean.setPlacementRequestId(requestId.toString());
        }
    }
}
