/*
 * Builds the JSON POST bodies for the two winning-dialog doubling calls and sends them through
 * BaseNetController's request builder, using Volley listeners supplied by WinningDialogController.
 * Each method passes its path through getUrl, fills a JSONObject, and chains Url, Json, Success,
 * Fail and POST before build().request(). An exception thrown while filling the body or building
 * the request stops that request and is caught inside the method.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {


    private static final String winningDialogPath = StringDecoder.decode("");
    private static final String winningDialogUrl = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * 转盘领金币 金币翻倍
     */
    void postWheelCoinDouble(long price, int sourceType,int multiple, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The path comes from the decoded winningDialogUrl constant, which is resolved once when
        // the class is initialised.
        String url = getUrl(winningDialogUrl);
        try {
            JSONObject paramObj = new JSONObject();
            // The body carries sourceType, price and multiple as three separate fields, taken
            // directly from the arguments without conversion.
            paramObj.put(StringDecoder.decode(""), sourceType);
            paramObj.put(StringDecoder.decode(""), price);
            paramObj.put(StringDecoder.decode(""), multiple);
            requestBuilder()
                    .Url(url)
                    .Json(paramObj)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Failures here are only printed, and the method returns normally without rethrowing.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void postThirdPartyDouble(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject paramObj = new JSONObject();
            // Single-field body holding the order id passed down from thirdPartyDouble.
            paramObj.put(StringDecoder.decode(""), orderId);
            requestBuilder()
                    .Url(url)
                    .Json(paramObj)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
