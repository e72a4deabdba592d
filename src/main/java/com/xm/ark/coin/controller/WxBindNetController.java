/*
 * Sends the WeChat-bind, bind-status, bind-info and key/value batch requests used by
 * UserBindManager. Each request goes to a URL that getNewUrl builds from the commerce host,
 * getFunName and one of the four path constants. All four use method code 1 and pass the raw JSON
 * response straight to the caller's listeners.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxBindNetController extends BaseNetController {

    /**
     * There is one path constant per endpoint, and getNewUrl appends the chosen one to the host
     * and function name.
     */
    private static final String bindWxPath = StringDecoder.decode("");
    private static final String statusPath = StringDecoder.decode("");
    private static final String infoPath = StringDecoder.decode("");
    private static final String batchPath = StringDecoder.decode("");

    /**
     * The constructor is protected, so instances are created from this package, as UserBindManager
     * does.
     */
    protected WxBindNetController(Context context) {
        super(context);
    }


    public void bindWx(
            String headimg,
            String name,
            String openid,
            String unionid,
            Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json = new JSONObject();

        // If any put fails, the error is printed and the request is still sent with the fields
        // added before the failure.
        try {
            json.put(StringDecoder.decode(""), headimg);
            json.put(StringDecoder.decode(""), name);
            json.put(StringDecoder.decode(""), openid);
            json.put(StringDecoder.decode(""), unionid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getNewUrl(bindWxPath))
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(1).build()
                .request();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends no request body. The response goes to the listeners passed in, which in
     * UserBindManager are its login handlers.
     */
    public void fetchBindInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .Url(getNewUrl(infoPath))
                .Json(null).Success(success)
                .Fail(fail)
                .Method(1)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Has the same shape as fetchBindInfo but uses the status path. fetchLoginInfo is its caller.
     */
    public void fetchBindStatus(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .Url(getNewUrl(statusPath)).
                        Json(null).Success(success).
                        Fail(fail).
                        Method(1)
                .build()
                .request();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Each map entry becomes a two-field object in the array, in the map's iteration order. An
     * empty map sends an empty array, and an entry whose put fails is still appended as a partial
     * object.
     */
    public void postBindBatch(Map<String, String> keyValue, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : keyValue.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), entry.getKey());
                jsonObject.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObject);
        }
        requestBuilder()
                .Url(getNewUrl(batchPath)).
                        JsonArray(array).
                        Success(success). Fail(fail).
                        Method(1)
                .build()
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Joins the commerce host, this controller's function name and the given path through
     * NetSeverUtils.
     */
    @Override
    protected String getNewUrl(String path) {
        String newUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
        for (int i = 0; i < 10; i++) {
        }
        return newUrl;
    }

    /**
     * Supplies the segment that getNewUrl places between the host and the path for every request
     * this controller sends.
     */
    @Override
    protected String getFunName() {
        String fun = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fun;
    }


}
