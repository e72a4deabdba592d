/*
 * Sends the withdraw-related POST requests, each with a small JSON body, and hands the Volley
 * reply to the caller's listeners unchanged. withDraw builds its address with the inherited getUrl
 * and asks for a success code of 1. The points and apply methods build theirs from the commerce
 * host with NetSeverUtils.getUrl. Each method builds the body and sends the request inside one try
 * block: if anything there throws, the exception is only printed and no listener is called from
 * here.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {
    private static final String DECODED_VALUE = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * WithdrawController.withdraw calls this with the identity from AdCoreFacade, which becomes
     * the only body field.
     */
    public void withDraw(String userIdentify, com.android.volley.Response.Listener<JSONObject> success, Response.ErrorListener failure) {
       String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), userIdentify);

            // SuccessCode(1) is set only in this request; the other four leave the builder's
            // success code unset.
            requestBuilder()
                    .Url(url)
                    .Json(jsonParam)
                    .Success(success)
                    .Method(Request.Method.POST)
                    .Fail(failure)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the ticket as the single body field to a commerce-host address built from two path
     * parts.
     */
    public void pointsWithdrawPage(String ticket,com.android.volley.Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        String pointsWithdrawUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), ticket);

            requestBuilder()
                    .Url(pointsWithdrawUrl)
                    .Json(jsonParam)
                    .Success(success)
                    .Method(Request.Method.POST)
                    .Fail(failure)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as pointsWithdrawPage, and differs only in the path parts passed to
     * NetSeverUtils.getUrl.
     */
    public void pointsAllWithdrawPage(String ticket,com.android.volley.Response.Listener<JSONObject> success, Response.ErrorListener failure) {

        String pointsAllWithdrawUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), ticket);
            requestBuilder()
                    .Url(pointsAllWithdrawUrl)
                    .Json(jsonParam)
                    .Success(success)
                    .Method(Request.Method.POST)
                    .Fail(failure)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the task title and the withdraw id. If taskTitle is null, org.json's put removes that
     * key, so the body then holds only the id.
     */
    public void withdrawApplyWithdrawId(String taskTitle, String withdrawId,com.android.volley.Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        String withdrawApplyUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), taskTitle);
            jsonParam.put(StringDecoder.decode(""), withdrawId);
            requestBuilder()
                    .Url(withdrawApplyUrl)
                    .Json(jsonParam)
                    .Success(success)
                    .Method(Request.Method.POST)
                    .Fail(failure)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that adds the point count as a third body field after the title and id. It posts to
     * an address built the same way as the two-field version.
     */
    public void withdrawApplyWithdrawId(int point, String taskTitle, String withdrawId,com.android.volley.Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        String withdrawApplyUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), taskTitle);
            jsonParam.put(StringDecoder.decode(""), withdrawId);
            jsonParam.put(StringDecoder.decode(""), point);
            requestBuilder()
                    .Url(withdrawApplyUrl)
                    .Json(jsonParam)
                    .Success(success)
                    .Method(Request.Method.POST)
                    .Fail(failure)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
