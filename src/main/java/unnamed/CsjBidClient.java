/*
 * Provides a process-wide network client that requests a server-to-server bid for an ad slot and
 * always answers the caller with a CSJS2SBiddingBean.Resp. requestBid chooses one of two paths
 * from AdConfigManager.isCustomS2SBidding. The JSON path posts a CSJS2SBiddingBean.Req and hands
 * the response straight through. The custom path posts a BidRequest to a separate URL and converts
 * the first ad of the BidResponse into a Resp. Requests are asynchronous: success and transport
 * errors reach the listener through onSuccess or onFail.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;
import com.obraren.step_obraren.StringDecoder;

public final class CsjBidClient extends BaseNetController {

    /**
     * Uses the holder idiom: INSTANCE is created when this nested class is first loaded, which
     * happens on the first getInstance call, and the JVM makes that initialization thread-safe.
     */
    private static class InstanceHolder {
        private static final CsjBidClient INSTANCE = new CsjBidClient();

    }

    public static CsjBidClient getInstance() {
        CsjBidClient csjBidClient = CsjBidClient.InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjBidClient;
    }

    /**
     * Private, so getInstance is the only way to get the client; it is built with the application
     * from AdCoreFacade.
     */
    private CsjBidClient() {
        super(AdCoreFacade.getApplication());
    }

    @Override
    protected String getFunName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * The ip argument is used only by the custom protobuf path; the JSON path ignores it.
     */
    public void requestBid(final String token, final String adId, final String adxCode, final String ip,
                           final ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        if (AdConfigManager.getInstance().isCustomS2SBidding()) {
            requestBidProtobuf(token, adId, adxCode, ip, listener);
        } else {
            requestBidJson(token, adId, adxCode, listener);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Posts a single ad slot whose id joins the product id, adId and adxCode with decoded
     * separators; toNonNullString keeps a null token from reaching the protobuf builder, whose
     * setters reject null.
     */
    private void requestBidJson(final String token, final String adId, final String adxCode, final ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        final ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder
                (mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(
                        CSJS2SBiddingBean.Req.newBuilder()
                                .setToken(ProtobufUtils.toNonNullString(token))
                                .addAdsLots(StringDecoder.decode("") + AdCoreFacade.getPrdid()
                                        + StringDecoder.decode("") + adId
                                        + StringDecoder.decode("") + adxCode)
                                .build()
                )
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(response -> {
                    StringDecoder.decode("");
                    final String string = StringDecoder.decode("") + JsonFormat.printToString(response);
                    // The parsed Resp is passed on unchanged; this path performs no status check.
                    listener.onSuccess(response);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .Fail(error -> {
                    // Transport failures pass only the error message, which may be null.
                    listener.onFail(error.getMessage());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the custom BidRequest with a fresh session id as the request id, the caller's ip and
     * token, and one slot with the same composite id as the JSON path; customResponse marks that
     * the reply is a BidResponse.
     */
    private void requestBidProtobuf(final String token, final String adId, final String adxCode, final String ip, final ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        final ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder
                (mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .customResponse()
                .RequestProtobuf(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(ProtobufUtils.toNonNullString(StatisticsReporter.createSessionId()))
                                .setAdxName(StringDecoder.decode(""))
                                .setIp(ProtobufUtils.toNonNullString(ip))
                                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                        .setId(StringDecoder.decode("") + AdCoreFacade.getPrdid()
                                                + StringDecoder.decode("") + adId
                                                + StringDecoder.decode("") + adxCode)
                                        .build())
                                .setSdkToken(ProtobufUtils.toNonNullString(token))
                                .build()
                )
                .Url(StringDecoder.decode(""))
                .Method(Request.Method.POST)
                .Success(response -> {
                    StringDecoder.decode("");
                    final String string = StringDecoder.decode("") + JsonFormat.printToString(response);
                    // Success requires status 20000 and at least one ad; every other response
                    // falls through to the onFail call below.
                    if (response.getStatusCode() == 20000 && response.getAdsCount() > 0) {
                        int i = 0;
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
                        // The first ad must also carry at least one win or loss notice URL;
                        // otherwise even a 20000 response is reported as a failure.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                                    .setStatusCode(response.getStatusCode())
                                    .setReason(response.getReason())
                                    .setDesc(response.getDesc())
                                    .setPrice(response.getAds(0).getPrice() / 100d)
                                    .setAdm(creative.getAdm());
                            // Copies every win and loss notice URL, keeping their order, so the
                            // caller can notify the server later.
                            for (String winNoticeUrl : creative.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(winNoticeUrl);
                            }
                            for (String lossNoticeUrl : creative.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(lossNoticeUrl);
                            }
                            listener.onSuccess(builder.build());
                            for (; i < 10; i++) {
                            }
                            // Returning here keeps onFail from also being called after onSuccess.
                            return;
                        }
                    }
                    listener.onFail(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .Fail(error -> {
                    // Network-level errors report only the message text, just as in the JSON path.
                    listener.onFail(error.getMessage());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                })
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
