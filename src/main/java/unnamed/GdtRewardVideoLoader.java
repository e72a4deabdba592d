/*
 * Connects a reward-video ad source to the bidding ad-loader framework, and chooses between a
 * server-to-server (S2S) bid and a direct bid load. loadAfterInit picks the path. When property is
 * 5 and biddingMode is 1, it fetches a buyer id, asks GdtBiddingController for a bid and passes a
 * usable bid's token, price and win/loss URLs to applyS2sPrice. Otherwise it clears the S2S fields
 * and calls loadBidAd. Outcomes go back by filling placeholders in bidToken or bidRequestId and
 * firing GET requests, while subclasses supply notifyBiddingWin/notifyBiddingLoss for client-side
 * bidding. S2S failures run on the UI thread and are dropped once isTimeOut is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdTypeResolver;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses provide the concrete reward-video loading and the client-side bidding notifications,
 * and build their SDK objects through the helpers below.
 */
public abstract class GdtRewardVideoLoader extends S2sBiddingAdLoader {

    /**
     * Marker tokens that sendTrackingUrl and reportBidWin substitute into the bid report URLs; a
     * URL lacking a marker is left unchanged by that replace.
     */
    private static final String pricePlaceholder;
    private static final String requestIdPlaceholder;
    private static final String timestampPlaceholder;

    static {
        pricePlaceholder = StringDecoder.decode("");
        requestIdPlaceholder = StringDecoder.decode("");
        timestampPlaceholder = StringDecoder.decode("");
    }

    /**
     * May remain null when neither the context nor the top activity resolves, and isSupportCache
     * then reports false.
     */
    protected Activity activity;
    /**
     * Read once when the instance is built, so a later config change does not alter this loader;
     * the value 1 selects the S2S bidding path throughout the class.
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBiddingMode();

    public GdtRewardVideoLoader(Context context,
                                AdSource source,
                                PositionConfigBean.PositionConfigItem mPositionConfigItem,
                                IAdListener mAdListener,
                                AdWorkerParams mAdWorkerParams,
                                String recordKey) {
        super(context, source, mPositionConfigItem, mAdListener, mAdWorkerParams, recordKey);

        // Falls back to the current top activity when the given context is not tied to an
        // Activity, e.g. an application context.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Called only for client-side bidding, with a winner label and the losing price in cents.
     */
    protected abstract void notifyBiddingLoss(String winnerSource, int price);

    protected abstract void notifyBiddingWin();

    /**
     * Success callback of the win-report GET in reportBidWin; the response body is not inspected.
     */
    private void onConfigLoaded(String string) {
        StringDecoder.decode("");
    }

    /**
     * Failure callback of the win-report GET; the error is not acted on.
     */
    private void onConfigFailed(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    /**
     * Failure callback of the tracking GET in sendTrackingUrl; the load outcome does not depend on
     * it.
     */
    private void onReportFailed(VolleyError volleyError) {
        String logMessage = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Success callback of the tracking GET in sendTrackingUrl; the response body is ignored.
     */
    private void onReportLoaded(String string) {
        String logMessage = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    protected void biddingECPMLoss(AdLoader adSource) {
        super.biddingECPMLoss(adSource);
        // Client-side bidding only; in S2S mode the loss goes out through reportBidLoss and the
        // loss URL instead.
        if (this.isBiddingMode() && !this.isBiddingModeS2s()) {
            // The winner's source type is compared with one fixed value to choose between two
            // labels, and the price passed is lossEcpmCents.
            this.notifyBiddingLoss(adSource.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), this.lossEcpmCents);
        }

    }

    @Override
    protected void biddingECPMWin(AdLoader adSource) {
        super.biddingECPMWin(adSource);
        // Same mode gate as the loss path, so an S2S win is reported only through reportBidWin.
        if (this.isBiddingMode() && !this.isBiddingModeS2s()) {
            this.notifyBiddingWin();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdTypeResolver.resolveSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Mode 1 means S2S bidding; any other value counts as client-side or no bidding here.
        return this.biddingMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was resolved in the constructor.
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 together with bidding mode 1 takes the S2S request path; both else
        // branches fall back to a direct bid load.
        if (property == 5) {
            if (biddingMode == 1) {
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());

                // Without a buyer id no bid request is made: the failure is recorded, the next
                // source is tried, and the method returns at once.
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }

                // The bid request runs asynchronously, so its callbacks may arrive on another
                // thread and after the loader has timed out.
                GdtBiddingController.getInstance().requestBidding(getAppId2(), positionId, buyerId, ip, new ICommonRequestListener<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp responseData) {
                        handleResponse(responseData);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        // A transport failure is reported under the fixed code 504 with the
                        // listener's reason.
                        reportBidFailure(String.valueOf(504), reason);
                        if (System.currentTimeMillis() < 64 * 1024 * 1024) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    public void handleResponse(GDTS2SBiddingBean.Resp bidResponse) {

                        // The response is handled on the UI thread, and a response that comes
                        // after isTimeOut is set is ignored, so neither a price nor a failure is
                        // applied late.
                        ThreadUtils.runInUIThread(() -> {
                            if (isTimeOut) {
                                if (System.currentTimeMillis() < 64 * 1024 * 1024) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                return;
                            }

                            String token = bidResponse.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatBidList = bidResponse.getSeatbidList();
                            // Only the first seat bid and its first bid are considered; any
                            // further bids are ignored.
                            if (!seatBidList.isEmpty()) {
                                GDTS2SBiddingBean.SeatBid seatBid = seatBidList.get(0);
                                List<GDTS2SBiddingBean.Bid> bidList = seatBid.getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    String price = String.valueOf(bid.getPrice());
                                    if (price != null) {
                                        try {
                                            // The bid price is treated as cents, so a price of
                                            // 1250 becomes 12.5 before it is stored as the S2S
                                            // price.
                                            final double priceIntent = bid.getPrice() / 100.0;
                                            // Hands over the bid token, converted price, win
                                            // notice URL (nurl) and loss URL (lurl); returning
                                            // right after skips the failure report below.
                                            applyS2sPrice(token, priceIntent, bid.getNurl(), bid.getLurl());
                                            if (System.currentTimeMillis() < 64 * 1024 * 1024) {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }
                                            return;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            // Defaults used when no usable bid came back or applyS2sPrice threw,
                            // which the empty catch lets fall through to here.
                            String errorCode = String.valueOf(504);
                            String errorMessage = StringDecoder.decode("");
                            // A non-empty no-bid reason (nbr) replaces the 504 code, and each
                            // recognised reason appends its own text to the message; an unknown
                            // reason keeps only the base message.
                            if (!TextUtils.isEmpty(bidResponse.getNbr())) {
                                errorCode = bidResponse.getNbr();
                                if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage = errorMessage + StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage = errorMessage + StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                } else if (StringDecoder.decode("").equals(errorCode)) {
                                    errorMessage += StringDecoder.decode("");
                                }
                            }

                            // Reached for every response that did not return early with a price.
                            reportBidFailure(errorCode, errorMessage);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        });
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    private void reportBidFailure(String code, String errorMessage) {
                        // Posts to the UI thread so reportLoadFailure reads isTimeOut and moves
                        // the waterfall on the same thread as the success path.
                        ThreadUtils.runInUIThread(() -> reportLoadFailure(code, errorMessage));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    private void reportLoadFailure(String code, String errorMessage) {
                        // After a timeout the failure is dropped, because the loader has already
                        // been treated as failed elsewhere and calling loadNext again would
                        // advance twice.
                        if (isTimeOut) {
                            if (System.currentTimeMillis() < 64 * 1024 * 1024) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }

                        // Advances to the next source before recording the failure, with the stat
                        // text built as code, separator and message.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + errorMessage);
                        // Fires the loss tracking URL with an empty hash, price 0 (which leaves
                        // the price marker empty) and type 4.
                        sendTrackingUrl("", 0, 4);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                });
            } else {
                // Clears any S2S bid data so the direct load is not priced from a stale bid.
                this.s2sAdId = null;
                this.s2sPrice = null;
                this.loadBidAd();
            }
        } else {
            this.s2sAdId = null;
            this.s2sPrice = null;
            this.loadBidAd();
        }
    }

    @Override
    protected void reportBidWin() {
        // Sent only for an S2S load that received a token; client-side wins go through
        // notifyBiddingWin instead.
        if (this.bidToken != null
                && this.property == 5
                && this.biddingMode == 1) {
            // Fills the price marker with the winning price in cents, e.g. 1500 gives "1500", or
            // an empty string when it is 0; bidToken is overwritten, so a second call finds no
            // marker left.
            this.bidToken = this.bidToken.replace(
                    pricePlaceholder,
                    winEcpmCents == 0
                            ? ""
                            : String.valueOf(winEcpmCents));

            // The filled token is used as the URL of a GET request, and the result only reaches
            // the two logging callbacks.
            GETNetRequest netRequest = GETNetRequest
                    .requestBuilder(AdCoreFacade.getApplication())
                    .Url(bidToken)
                    .Success(v -> onConfigLoaded(v))
                    .Fail(v -> onConfigFailed(v))
                    .build();
            netRequest.request();
        }
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener listener, String placementId) {
        // null keeps the SDK default; otherwise volume is on unless the config asks for muted (1)
        Boolean volumeOn = this.mutedConfig == 0 ? null : this.mutedConfig != 1;
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(placementId)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, appId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, appId, listener, volumeOn);
            }
        } else if (volumeOn != null) {
            rewardVideoAD = new RewardVideoAD(context, appId, listener, volumeOn, placementId);
        } else {
            // With a placement id but no mute setting, volume is passed as on, because this
            // overload takes an explicit volume flag.
            rewardVideoAD = new RewardVideoAD(context, appId, listener, true, placementId);
        }

        // Attaches the reward callback user id and extra data so that reward verification on the
        // server can match this user.
        ServerSideVerificationOptions verificationOptions = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();

        rewardVideoAD.setServerSideVerificationOptions(verificationOptions);
        return rewardVideoAD;
    }

    /**
     * Turns bidRequestId into a loss report URL: price (empty when 0), the hash in place of the
     * request-id marker and the auction type in place of the third marker. It runs only for S2S
     * loads and rewrites the field in place, so later calls reuse the filled URL.
     */
    protected void sendTrackingUrl(String inputMd5, int inputPrice, int inputAuctionPriceType) {
        if (this.bidRequestId != null && this.property == 5 && this.biddingMode == 1) {
            bidRequestId = bidRequestId.replace(
                    pricePlaceholder,
                    inputPrice == 0
                            ? ""
                            : String.valueOf(inputPrice)
            ).replace(
                    requestIdPlaceholder,
                    inputMd5
            ).replace(
                    timestampPlaceholder,
                    String.valueOf(inputAuctionPriceType)
            );

            String logMessage = AD_LOG_TAG + StringDecoder.decode("");
            String requestLog = StringDecoder.decode("") + bidRequestId;
            GETNetRequest request = GETNetRequest
                    .requestBuilder(AdCoreFacade.getApplication())
                    .Url(bidRequestId)
                    .Success(v -> onReportLoaded(v))
                    .Fail(v -> onReportFailed(v))
                    .build();
            request.request();
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> map) {
        if (map != null) {
            // A missing key or a non-String value leaves the statistics bean's placement request
            // id unchanged.
            Object requestId = map.get(StringDecoder.decode(""));
            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
    }

    @Override
    protected void reportBidLoss() {
        // Reports the S2S loss with an MD5 of the winner's source type, the losing price in cents
        // and type 1; winnerLoader must be set before this runs.
        sendTrackingUrl(
                Md5Utils.MD5Encode(winnerLoader.getSource().getSourceType()),
                lossEcpmCents,
                1
        );
    }

    public String getAppId2() {
        // Assumes the source is a GDTSource; any other source type makes this cast throw.
        return ((GDTSource) this.getSource()).getAppId();
    }

    /**
     * Sets the current source's eCPM from one of three inputs, depending on property and bidding
     * mode.
     */
    protected void applyEcpmPrice(int bidPrice, String normalPrice) {
        if (property == 5) {
            if (biddingMode == 1) {
                // In S2S mode the stored s2sPrice is already divided by 100, and nothing is set
                // when no bid was applied.
                if (s2sPrice != null) {
                    setCurADSourceEcpmPrice(s2sPrice);
                }
            } else {
                // For client-side bidding, -1 means no price; otherwise cents are converted, e.g.
                // 850 becomes 8.5.
                if (bidPrice != -1) {
                    setCurADSourceEcpmPrice(bidPrice / 100D);
                }
            }
        } else {
            try {
                // For other properties the price string is parsed, and a null or unparsable value
                // is silently skipped, leaving the eCPM unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(normalPrice));
            } catch (Exception e) {
            }
        }
    }

    protected void notifyShowFailed(int errorCode, String errorMessage) {
        if (this.adListener != null) {
            // A listener of type IAdListener2 receives the code and message; an older listener
            // only learns that the show failed, and a null listener gets nothing.
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
    }


    @Override
    protected void setAdvertisersEvent() {
        // Stays null unless the advertiser data is a non-null JSONObject, which decides whether
        // the finally block writes anything.
        JSONObject localJson = null;
        try {
            JSONObject adJson = (JSONObject) getAdvertisersInformation();
            if (adJson != null) {
                localJson = new JSONObject();
                localJson.put(StringDecoder.decode(""),
                        adJson.optString(StringDecoder.decode(""), null));
                localJson.put(StringDecoder.decode(""),
                        adJson.optString(StringDecoder.decode(""), null));
                localJson.put(StringDecoder.decode(""),
                        adJson.optString(StringDecoder.decode(""), null));
                // The app info is a JSON object stored as a string field and parsed here;
                // malformed text throws and is caught below, so only the three fields already
                // copied are kept.
                JSONObject adAppInfo = new JSONObject(adJson.optString(StringDecoder.decode(""),
                        StringDecoder.decode("")));
                localJson.put(StringDecoder.decode(""),
                        adAppInfo.optString(StringDecoder.decode(""), null));
                localJson.put(StringDecoder.decode(""),
                        adAppInfo.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // Runs even after an exception, copying whatever fields were collected; a missing
            // field becomes null through optString.
            if (localJson != null) {
                mStatisticsAdBean.setAdAppName(localJson.optString(StringDecoder.decode(""),
                        null));
                mStatisticsAdBean.setAdAppDeveloperName(localJson.optString(StringDecoder.decode(""),
                        null));
                mStatisticsAdBean.setAdAppPackageName(localJson.optString(StringDecoder.decode(""),
                        null));
                mStatisticsAdBean.setAdDesc(localJson.optString(StringDecoder.decode(""),
                        null));
                mStatisticsAdBean.setAdTitle(localJson.optString(StringDecoder.decode(""),
                        null));
            }
        }

    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        // Wraps the native render in the common wrapper type before the framework uses it.
        return new NativeAdRenderWrapper(adRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender adRender) {
        return new InteractionAdRenderWrapper(adRender);
    }
}
