/*
 * Requests ad position configuration from host3. requestPositionConfig sends a protobuf request
 * describing one position, the session, the network type and the operation count, and converts the
 * reply into a PositionConfigBean. The other three methods send JSON POSTs through
 * SecurityNetRequest and hand back raw JSON: two with an empty body and one carrying the operation
 * count. Each URL path is picked by whether the ad params support group packages.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import com.quavafen.stepaward.base.utils.DeviceHelper;
import unnamed.OperationCounter;

/**
 * 类描述：广告位配置网络请求控制器
 *
 */
public class PositionConfigNetController extends BaseNetController {

    private static final String configKey = StringDecoder.decode("");

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String s = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    @Override
    protected String getNewUrl(String param) {
        // Composes host3, this controller's function name, then the given path parameter.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), param);
        if(System.currentTimeMillis() <  Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return url;
    }

    public void requestPositionConfig(String position, String sessionSource,
                                      Response.Listener<PositionConfigBean> mRsp,
                                      Response.ErrorListener mErr) {

        // The group-package flag from the ad params selects which path parameter the URL uses.
        String url = AdCoreFacade.getAdParams().isSupportGroupPackages() ? getNewUrl((StringDecoder.decode(""))) : getNewUrl(StringDecoder.decode(""));

            // Each string passes through ProtobufUtils.toNonNullString because protobuf string
            // setters throw on null; the count is cast to int.
            AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                    .setPosition(ProtobufUtils.toNonNullString(position))
                    .setSessionId(ProtobufUtils.toNonNullString(sessionSource))
                    .setNetworkType(ProtobufUtils.toNonNullString(DeviceHelper.getNetworkType(AdCoreFacade.getApplication())))
                    .setOperationCount((int) OperationCounter.getInstance().getOperationCount());
            // Only positions already registered in the config cache send their previous strategy
            // id; a first request for a position leaves the field unset.
            if (AdConfigCache.isPositionRegistered(position)) {
                builder.setPreStgId(ProtobufUtils.toNonNullString(AdConfigCache.getStgIdByPosition(position)));
            }else{
                String pre = StringDecoder.decode("") + position;
                String flag = StringDecoder.decode("") + position
                        + StringDecoder.decode("");
            }
            AdVersionRegistry.TargetInfo record = AdVersionRegistry.loadTargetInfo(StringDecoder.decode(""));
            // Bid support is claimed only when a record exists and its code is at least 220. A
            // code of 220 sets it, while 219 or a missing record leaves the protobuf default.
            if (record != null && record.getCode() >= 220) {
                builder.setBidSupport(true);
            }
            ProtobufNetRequest netRequest = ProtobufNetRequest.requestBuilder(AdCoreFacade.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                    .RequestProtobuf(builder.build())
                    .Url(url)
                    .Method(Request.Method.POST)
                    .Success(response -> {
                        // The listener may be null, in which case the converted bean is discarded.
                        if (mRsp != null) {
                            mRsp.onResponse(ConfigBeanConverter.toPositionConfigBean(response));
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    })
                    .Fail(mErr)
                    .build();
            netRequest.request();
            if (Build.BRAND.equals("")) {
                if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Sends an empty JSON object as the body; only the URL, chosen as above, varies.
     */
    public void requestConfigJson(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = AdCoreFacade.getAdParams().isSupportGroupPackages() ? getNewUrl((StringDecoder.decode(""))) : getNewUrl((StringDecoder.decode("")));

        JSONObject jsonObject = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000,3, 1.0f))
                .build();
        request.request();

        if   (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * 请求json的广告配置。

     */
    public void requestPlainConfig(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // Built the same way as requestConfigJson: empty body, POST and the same retry policy.
        String url = AdCoreFacade.getAdParams().isSupportGroupPackages() ? getNewUrl((StringDecoder.decode(""))) : getNewUrl((StringDecoder.decode("")));

        JSONObject jsonObject = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000,3, 1.0f))
                .build();
        request.request();

        if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public void requestConfigWithCount(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = AdCoreFacade.getAdParams().isSupportGroupPackages() ? getNewUrl((StringDecoder.decode(""))) : getNewUrl((StringDecoder.decode("")));
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the operation count under one key, unlike the other JSON requests.
            jsonObject.put(StringDecoder.decode(""), OperationCounter.getInstance().getOperationCount());
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000,3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            error.onErrorResponse(new VolleyError(e));
        }

        if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
