/*
 * Builds a server-to-server bid request that describes the app, one ad slot and the device, POSTs
 * it either as JSON or as protobuf, and delivers the reply to an ICommonRequestListener as a
 * GDTS2SBiddingBean.Resp. requestBidding picks the wire format from a config flag on every call.
 * The JSON path fills a BidRequest object graph, sends it through the Volley queue inherited from
 * BaseNetController, and then copies the JSON reply by hand into a Resp builder, so callers get
 * the same type from both paths. The protobuf path builds a Req message directly and hands it to
 * ProtobufNetRequest, which returns a Resp as is. One shared instance is reached through
 * getInstance.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BidRequest.BidApp;
import unnamed.BidRequest.BidDevice;
import unnamed.BidRequest.BidExt;
import unnamed.BidRequest.BidImp;
import unnamed.BidRequest.BidImp.BidVideo;

/**
 * 广点通的bidding协议
 */
public final class GdtBiddingController extends BaseNetController {

    /**
     * Holder-class idiom: the JVM creates INSTANCE when the holder class is first initialized,
     * which happens on the first getInstance call, and class initialization makes that creation
     * thread-safe without explicit locking.
     */
    private static class InstanceHolder {
        private static final GdtBiddingController INSTANCE = new GdtBiddingController();
    }

    /**
     * Reads the application from AdCoreFacade once, when the shared instance is created, and hands
     * it to BaseNetController, which supplies mRequestQueue and mContext to both request paths
     * below.
     */
    private GdtBiddingController() {
        super(AdCoreFacade.getApplication());
    }

    /**
     * Every call returns the same instance, so all bidding requests share one request queue.
     */
    public static GdtBiddingController getInstance() {
        GdtBiddingController instance = InstanceHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * Returns null on every call. Neither request path builds its URL from this value: the JSON
     * path uses its own decoded url, and the protobuf path uses NetSeverUtils.getUrl.
     */
    @Override
    protected String getFunName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * Runs asynchronously, and the result arrives only through requestListener. extJson is used
     * only by the JSON path; the protobuf path drops it.
     */
    public void requestBidding(String appId, String posId, String buyerId, String extJson, ICommonRequestListener<GDTS2SBiddingBean.Resp> requestListener){
        // The flag is read on every call, so a config change applies from the next request on.
        boolean enabled = AdConfigManager.getInstance().isJsonBiddingEnabled();
        if (!enabled) {
            //走protobuf协议
            requestBiddingProtobuf(appId, posId, buyerId, requestListener);
        }else{
            //走json协议
            requestBiddingJson(appId, posId, buyerId, extJson, requestListener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * json协议
     */
    private void requestBiddingJson(String appId, String posId, String buyerId, String extJson,
                                    ICommonRequestListener<GDTS2SBiddingBean.Resp> requestListener){
        BidRequest bidRequest = new BidRequest();
        // The request id and the impression id come from separate RequestIdFactory calls, so each
        // request gets two fresh ids.
        bidRequest.id = RequestIdFactory.createRequestId();
        BidImp imp = new BidImp();
        imp.id = RequestIdFactory.createRequestId();
        imp.bidfloorcur = StringDecoder.decode("");
        BidVideo bidVideo = new BidVideo() ;
        // The video size is taken from the app screen. The device below uses the full screen
        // height but the app screen width. The protobuf path sends the same values, and the reply
        // parser falls back to the device pair for a bid's h and w.
        bidVideo.height = ScreenUtils.getAppScreenHeight();
        bidVideo.width = ScreenUtils.getAppScreenWidth();
        imp.video = bidVideo;
        imp.tagid = posId;
        // The request always carries exactly one impression, tagged with posId.
        List<BidImp> bidImpList = new ArrayList<BidImp>();
        bidImpList.add(imp);

        bidRequest.imps = bidImpList;
        BidApp bidApp = new BidApp();
        bidApp.id = appId;
        bidApp.bundle = AppUtils.getAppPackageName();
        bidApp.name = AppUtils.getAppName();
        bidRequest.app = bidApp;
        BidDevice bidDevice = new BidDevice();

        bidDevice.ua = Machine.getUserAgentWeb();
        bidDevice.screenHeight = ScreenUtils.getScreenHeight();
        bidDevice.screenWidth = ScreenUtils.getAppScreenWidth();
        // Maps the network type to a number: ethernet gives 1, Wi-Fi 2, 2G 4, 3G 5 and 4G 6. Any
        // other type, including no connection, gives 0, and 3 is never produced. The protobuf path
        // repeats this mapping, so a change here must be made there too.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            bidDevice.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            bidDevice.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            bidDevice.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            bidDevice.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            bidDevice.connectionType = 6;
        } else {
            bidDevice.connectionType = 0;
        }
        bidDevice.imei = Machine.getIMEI(AdCoreFacade.getApplication());
        // ifa here is the MD5 of the IMEI read just above, while the protobuf path sends the IMEI
        // itself as ifa.
        bidDevice.ifa = Md5Utils.MD5Encode(bidDevice.imei);
        // The caller's extJson string travels only here, on the device object.
        bidDevice.extra = extJson;
        BidDevice.BidDeviceGeo bidDeviceGeo = new BidDevice.BidDeviceGeo();
         bidDeviceGeo.country=StringDecoder.decode("");
        bidDevice.geo = bidDeviceGeo;
        bidDevice.make = Build.MANUFACTURER;
        bidDevice.model = Build.MODEL;
        bidDevice.os = StringDecoder.decode("");
        bidDevice.osv = Build.VERSION.RELEASE;
        bidDevice.deviceType = StringDecoder.decode("");
        bidDevice.language = StringDecoder.decode("");

        // OAID and Android ID are grouped in their own ids object on the device.
        BidDevice.BidDeviceIds ids = new BidDevice.BidDeviceIds();
        ids.oaid = AdCoreFacade.getMdidInfo().getOaid();
        ids.androidId = NetSeverUtils.getAndroidId(AdCoreFacade.getApplication());
        bidDevice.ids = ids;
        bidRequest.device = bidDevice;
        BidExt ext = new BidExt();
        // buyerId is sent in the request-level ext.
        ext.buyerId = buyerId;
        bidRequest.ext = ext;
        // Both response callbacks capture this url.
        String url = StringDecoder.decode("");

        try {
            // fastjson turns the object graph into a string, which is then parsed into an org.json
            // JSONObject, because Volley's JsonObjectRequest takes its body in that form.
            JSONObject reqJson = new JSONObject( JSON.toJSONString(bidRequest));
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String LOG = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String LOG_BODY = StringDecoder.decode("") + reqJson.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // POSTs the body on the inherited queue. Volley calls one of the two lambdas later, by
            // default on the main thread.
            mRequestQueue.add(new JsonObjectRequest(Request.Method.POST, url, reqJson, response -> {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String LOG1 = StringDecoder.decode("") + url;
                StringDecoder.decode("");
                String LOG_BODY1 = StringDecoder.decode("") + response.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    // Copies the JSON reply into the protobuf builder. Each optString falls back
                    // to an empty string, because protobuf-java setters throw on null, so a
                    // missing field becomes empty instead of failing the whole parse.
                    GDTS2SBiddingBean.Resp.Builder resBuilder = GDTS2SBiddingBean.Resp.newBuilder();
                    resBuilder.setId(response.optString(StringDecoder.decode(""), ""));
                    resBuilder.setBidid(response.optString(StringDecoder.decode(""), ""));
                    resBuilder.setCur(response.optString(StringDecoder.decode(""), ""));
                    resBuilder.setToken(response.optString(StringDecoder.decode(""), ""));
                    resBuilder.setNbr(response.optString(StringDecoder.decode(""), ""));
                    // If seatbid is missing or empty, the result is a Resp with no seat bids, and
                    // it is still reported through onSuccess.
                    JSONArray seatbidArray = response.optJSONArray(StringDecoder.decode(""));
                    if (seatbidArray != null && seatbidArray.length() > 0) {
                        for (int sbi = 0; sbi < seatbidArray.length(); sbi++) {
                            // Array entries that are not JSON objects are skipped without error,
                            // both here and for bids below.
                            JSONObject seatbidObject = seatbidArray.optJSONObject(sbi);
                            if (seatbidObject != null) {
                                GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder();
                                seatBidBuilder.setSeat(seatbidObject.optString(StringDecoder.decode(""), ""));
                                JSONArray bidArray = seatbidObject.optJSONArray(StringDecoder.decode(""));
                                if (bidArray != null && bidArray.length() > 0) {
                                    for (int bi = 0; bi < bidArray.length(); bi++) {
                                        JSONObject bidObject = bidArray.optJSONObject(bi);
                                        if (bidObject != null) {
                                            GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder();
                                            // The price arrives as a string and is parsed with
                                            // Double.parseDouble. A value that is not numeric
                                            // throws a NumberFormatException, which the catch
                                            // below turns into onFail, so the whole reply is
                                            // discarded, not only that bid.
                                            bidBuilder.setPrice(Double.parseDouble(bidObject.optString(StringDecoder.decode(""),
                                                    StringDecoder.decode(""))));
                                            bidBuilder.setLurl(bidObject.optString(StringDecoder.decode(""), ""));
                                            bidBuilder.setNurl(bidObject.optString(StringDecoder.decode(""), ""));
                                            bidBuilder.setId(bidObject.optString(StringDecoder.decode(""), ""));
                                            bidBuilder.setImpid(bidObject.optString(StringDecoder.decode(""), ""));
                                            bidBuilder.setCid(bidObject.optString(StringDecoder.decode(""), ""));
                                            bidBuilder.setCrid(bidObject.optString(StringDecoder.decode(""), ""));
                                            bidBuilder.setBundle(bidObject.optString(StringDecoder.decode(""), ""));
                                            // When a bid has no h or w, they fall back to the
                                            // device height and width sent in the request, for
                                            // example 2340 and 1080 if those were sent.
                                            bidBuilder.setH(bidObject.optInt(StringDecoder.decode(""), bidRequest.device.screenHeight));
                                            bidBuilder.setW(bidObject.optInt(StringDecoder.decode(""), bidRequest.device.screenWidth));
                                            seatBidBuilder.addBid(bidBuilder.build());
                                        }
                                    }
                                }
                                // A seat is added even when it holds no valid bids.
                                resBuilder.addSeatbid(seatBidBuilder.build());
                            }
                        }
                    }
                    // onSuccess runs inside the try, so an exception thrown by the listener itself
                    // is caught and also reported through onFail.
                    requestListener.onSuccess(resBuilder.build());
                } catch (Exception e) {
                    // getMessage may be null, for example for some NullPointerExceptions, so
                    // listeners must accept a null reason.
                    requestListener.onFail(e.getMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }, errors -> {
                // Starts from a decoded default and switches to the VolleyError's message when an
                // error object is present. That message can itself be null.
                String errorMsg = StringDecoder.decode("");
                if (errors != null) {
                    errorMsg = errors.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String LOG1 = StringDecoder.decode("") + url;
                StringDecoder.decode("");
                String LOG_BODY1 = StringDecoder.decode("") + errorMsg;
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A transport or HTTP failure reaches the listener only through this call.
                requestListener.onFail(errorMsg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }));
        } catch (Exception e) {
            // Catches failures while building the JSON body or queueing the request. These are
            // reported synchronously on the caller's thread, and no request is sent.
            requestListener.onFail(e.getMessage());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * proto协议
     */
    private void requestBiddingProtobuf(String appId, String posId, String buyerId,
                                        ICommonRequestListener<GDTS2SBiddingBean.Resp> requestListener){
        // Stays 0 for any network type not matched below, the same as the JSON path.
        int connectionType = 0;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }
        // Caller and app strings pass through ProtobufUtils.toNonNullString before reaching
        // protobuf setters, which reject null. The decoded constants are passed to the setters
        // directly.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(ProtobufUtils.toNonNullString(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(ProtobufUtils.toNonNullString(appId))
                .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName())).build();
        // Unlike the JSON path, the impression and the request get no id here.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(""))
                .setTagid(ProtobufUtils.toNonNullString(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth()).build()).build();

        //Protobuf
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdCoreFacade.getApplication())))
                .setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER))
                .setModel(ProtobufUtils.toNonNullString(Build.MODEL))
                .setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(""))
                .setDevicetype(StringDecoder.decode(""))
                .setLanguage(StringDecoder.decode(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(ProtobufUtils.toNonNullString(AdCoreFacade.getMdidInfo().getOaid()))
                        .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdCoreFacade.getApplication()))).build()).build();



        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setDevice(device).build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(response -> {
                    // The parsed Resp is passed to the listener unchanged. Nothing is copied field
                    // by field as in the JSON path.
                    StringDecoder.decode("");
                    String LOG2 = StringDecoder.decode("") + JsonFormat.printToString(response);
                    requestListener.onSuccess(response);// 广点通
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }).Fail(e -> {
            // Failures reach the listener only as the exception's message, which may be null.
            requestListener.onFail(e.getMessage());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }).build()).request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
