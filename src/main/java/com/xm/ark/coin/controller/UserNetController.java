/*
 * Builds JSON request bodies and sends them through the base class's request builder to URLs from
 * getUrl. The three request methods differ in which fields they send and in the method code passed
 * to the builder. An exception while building or sending is printed and swallowed, and none of
 * these methods calls either listener in that case.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String logTag;

    public UserNetController(Context context) {
        super(context);
        logTag = getClass().getSimpleName();
    }

    /**
     * All three fields are always put into a single JSON object, and the request uses method code
     * 2.
     */
    public void postTriple(int type, int code, String data, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), type);
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), data);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(2)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The value field is sent only when it is positive. For example, value 0 gives a body with
     * just the key and the data, while value 5 adds the value field between them.
     */
    public void postWithOptionalValue(int key, int value, String data, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), key);
            if (value > 0) {
                json.put(StringDecoder.decode(""), value);
            }
            json.put(StringDecoder.decode(""), data);
            requestBuilder()
                    .Url(url).Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Sends an empty JSON object as the body, with method code 0.
     */
    public void fetchDefault(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(0)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Supplies the name that the base class's getFunName hook asks for.
     */
    @Override
    protected String getFunName() {
        String fun = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fun;
    }


}
