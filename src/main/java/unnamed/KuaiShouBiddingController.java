/*
 * Sends server-to-server bidding requests for an ad position and passes the result to an
 * ICommonRequestListener as a protobuf Resp. requestBidding picks the transport from
 * AdConfigManager on each call. One option is a JSON POST through the inherited Volley queue,
 * whose response is copied field by field into Resp. The other is a protobuf POST through
 * ProtobufNetRequest, which yields a Resp directly. A single shared instance, built lazily by a
 * holder class with the application context from AdCoreFacade, serves every caller.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.AdBids;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.AdImpInfo;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.KsOriginResponse;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Req;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Resp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingController extends BaseNetController {

    /**
     * SingletonHolder calls this only once, and the base controller receives the application
     * context rather than any activity.
     */
    protected KuaiShouBiddingController() {
        super(AdCoreFacade.getApplication());
    }

    /**
     * The JVM initializes INSTANCE when getInstance first touches this class, which makes creation
     * lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final KuaiShouBiddingController INSTANCE = new KuaiShouBiddingController();
    }

    /**
     * Every call returns the same holder-created instance.
     */
    public static KuaiShouBiddingController getInstance() {
        KuaiShouBiddingController instance = SingletonHolder.INSTANCE;
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        String alias = StringDecoder.decode("");
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return alias;
    }

    @Override
    protected String getHost() {
        String host3 = NetSeverUtils.getHost3();
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host3;
    }

    /**
     * The JSON flag is read on every call, so a config change switches the transport for later
     * requests. The channel id and appKey are used only on the JSON path; the protobuf path sends
     * just the token and position id.
     */
    public final void requestBidding(String token, String adPositionId, String appKey,
            ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        if (AdConfigManager.getInstance().isJsonBiddingEnabled()) {
            requestJsonBidding(token, adPositionId, AdConfigManager.getInstance().getChannelId(), appKey, listener);
        } else {
            requestProtobufBidding(token, adPositionId, listener);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private final void requestJsonBidding(String token, String adPositionId, String channelId, String appKey,
            ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // The JSON endpoint is a fixed decoded constant and is not built from getHost.
        String url = StringDecoder.decode("");
        try {
            // The body holds channel id, app key and token at top level, plus an array with one
            // impression object carrying the position id and the literal 1.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), channelId);
            jsonObject.put(StringDecoder.decode(""), appKey);
            jsonObject.put(StringDecoder.decode(""), token);
            JSONArray jsonArray = new JSONArray();
            JSONObject objSelf = new JSONObject();
            objSelf.put(StringDecoder.decode(""), adPositionId);
            objSelf.put(StringDecoder.decode(""), 1);
            // Index 0 of an empty array, so this is equivalent to appending the only element.
            jsonArray.put(0, objSelf);
            jsonObject.put(StringDecoder.decode(""), jsonArray);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String message1 = StringDecoder.decode("") + jsonObject.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Volley delivers both the response and the error callback on the main thread by
            // default, so the listener runs there.
            mRequestQueue.add(new JsonObjectRequest(Method.POST, url, jsonObject,
                    response -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String message2 = StringDecoder.decode("") + url;
                        StringDecoder.decode("");
                        String message3 = StringDecoder.decode("") + response.toString()
                                ;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        try {
                            // A missing result code defaults to -1, and only the value 1 counts as
                            // success.
                            long resultCode = response.optLong(StringDecoder.decode(""), -1);
                            String errorMsg = response.optString(StringDecoder.decode(""), "");
                            if (resultCode == 1L) {
                                JSONArray adBidsArr = response.optJSONArray(StringDecoder.decode(""));
                                // A success code with a null or empty bid array falls through to
                                // onFail below.
                                if (adBidsArr != null && adBidsArr.length() > 0) {
                                    // When the log id is absent it becomes -1, so the request id
                                    // becomes "-1".
                                    long logId = response.optLong(StringDecoder.decode(""), -1);

                                    // Copies the top-level response fields into KsOriginResponse;
                                    // any missing string field becomes "".
                                    KsOriginResponse.Builder ksOriginResponseBuilder = KsOriginResponse.newBuilder()
                                            .setResult(resultCode)
                                            .setErrorMsg(errorMsg)
                                            .setLlsid(logId)
                                            .setEgid(response.optString(StringDecoder.decode(""), ""))
                                            .setExtra(response.optString(StringDecoder.decode(""), ""))
                                            .setCookie(response.optString(StringDecoder.decode(""),
                                                    ""))
                                            .setImpAdInfo(response
                                                    .optString(StringDecoder.decode(""), ""));

                                    // Entries that are not JSON objects are skipped. Within a bid,
                                    // a missing creative id becomes -1, missing prices become 0
                                    // and missing notice URLs become "".
                                    for (int i = 0; i < adBidsArr.length(); i++) {
                                        JSONObject adBidsObj = adBidsArr.optJSONObject(i);
                                        if (adBidsObj != null) {
                                            ksOriginResponseBuilder.addAdBids(AdBids.newBuilder()
                                                    .setCreativeId(adBidsObj.optLong(StringDecoder.decode(""),
                                                            -1))
                                                    .setEcpm(adBidsObj.optLong(StringDecoder.decode(""), 0))
                                                    .setBidEcpm(adBidsObj.optLong(StringDecoder.decode(""), 0))
                                                    .setWinNoticeUrl(adBidsObj.optString(StringDecoder.decode(""),
                                                            ""))
                                                    .setLossNoticeUrl(adBidsObj.optString(StringDecoder.decode(""),
                                                            ""))
                                                    .build());
                                        }
                                    }

                                    // The request id is the log id as text; for example, 12345
                                    // gives "12345".
                                    Resp bidding = Resp.newBuilder()
                                            .setRequestId(logId + "")
                                            .setKsOriginResponse(ksOriginResponseBuilder.build())
                                            .build();
                                    listener.onSuccess(bidding);
                                    for(int i = 0; i < 10; i++) {
                                    }
                                    // Returning here keeps a successful parse from also reaching
                                    // the onFail call below.
                                    return;
                                }
                            }
                            // Reports the code and message joined by a decoded separator; for
                            // example, an absent code gives "-1", then the separator, then
                            // errorMsg.
                            listener.onFail(resultCode + StringDecoder.decode("") + errorMsg);
                        } catch (Exception e) {
                            // This also catches parsing and builder exceptions, plus any exception
                            // thrown by onSuccess itself, in which case the listener sees onFail
                            // after onSuccess.
                            listener.onFail(e.getMessage());
                        }
                        if(Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }, error -> {
                //数据请求失败
                String msg = StringDecoder.decode("");
                // A decoded default is kept only when Volley passes no error object;
                // error.getMessage() may itself return null.
                if (error != null) {
                    msg = error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String message2 = StringDecoder.decode("") + url;
                StringDecoder.decode("");
                String message3 = StringDecoder.decode("") + msg;
                StringDecoder.decode("");
                StringDecoder.decode("");
                listener.onFail(msg);
                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }));
        } catch (Exception e) {
            // Errors raised while building the body or queuing the request are reported
            // synchronously, before requestBidding returns.
            listener.onFail(e.getMessage());
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The token is made non-null through ProtobufUtils. The position id is parsed with
     * Long.parseLong outside any try, so a non-numeric id throws out of requestBidding instead of
     * reaching the listener.
     */
    private void requestProtobufBidding(String adPositionToken, String adPositionId,
            ICommonRequestListener<Resp> listener) {
        ProtobufNetRequest.requestBuilder(mContext, Resp.getDefaultInstance())
                .RequestProtobuf(Req.newBuilder()
                        .setSdkToken(ProtobufUtils.toNonNullString(adPositionToken))
                        .addAdImpInfo(AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(adPositionId))
                                .build()
                        )
                        .build()
                )
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder
                        .decode("")))
                .Method(Method.POST)
                .Success((resp) -> {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("")
                            + JsonFormat.printToString(resp);
                    // The decoded Resp goes to the listener unchanged; JsonFormat only renders it
                    // into the local message text.
                    listener.onSuccess(resp);
                    if(67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .Fail((error) -> {
                    // The listener receives only the error's message, not the error object.
                    listener.onFail(error.getMessage());
                    if(Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                })
                .build()
                .request();
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
