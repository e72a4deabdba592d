/*
 * Requests widget data from the server by building a GET request with BaseNetController's
 * requestBuilder. The URL comes from getUrl, and results go straight to the caller's success and
 * error listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String className = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The base class uses this function name as part of the request address.
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String requestUrl = getUrl(StringDecoder.decode(""));
        // An exception while the request is built or queued is printed and swallowed, so in that
        // case neither listener is called.
        try {
            // The empty JSON object is passed as the body even though the method is GET.
            requestBuilder()
                    .Url(requestUrl)
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
