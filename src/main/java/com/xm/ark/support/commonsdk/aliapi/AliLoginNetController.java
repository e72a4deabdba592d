/*
 * Sends account-binding and login-sign requests as POST calls to the commerce host, through the
 * request builder inherited from BaseNetController. Each URL joins the host, a decoded service
 * segment and a path held in a static field. Results reach only the Volley listeners the caller
 * supplies.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    /**
     * The paths are decoded once, when the class initializes, and reused by every request.
     */
    private static final String defaultPathText = StringDecoder.decode("");
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String bindAliPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 绑定支付宝
     */
    public void bindAli(String alipayUserId, String accountName, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        // If put throws, the exception is only printed and the request still goes out with
        // whatever fields were added before the failure.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), alipayUserId);
            params.put(StringDecoder.decode(""), accountName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAliPath);
        // The builder collects URL, JSON body, the callbacks and the POST method; request() then
        // sends it, and the outcome arrives through response or error.
        requestBuilder().Url(url).Json(params).Success(response).Fail(error).Method(Request.Method.POST).build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void getAiLoginSign(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),
                aiLoginSignPath);
        // Sends the POST with a null JSON body, so only the URL identifies this call.
        requestBuilder().Url(url).Json(null).Success(response).Fail(error).Method(Request.Method.POST).build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
