/*
 * Network controller for commerce configuration. It supplies its function name to
 * BaseNetController and sends one POST request on the commerce host with caller-supplied
 * listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 类描述：商业化网络请求类
 *
 */
public class CommerceNetController extends BaseNetController {

    private final String configKey = StringDecoder.decode("");


    /**
     * Protected, so instances are made within this package or by subclasses, as
     * PositionConfigManager does.
     */
    protected CommerceNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        String s = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }


    /**
     * 申请一些商业化配置
     */
    protected void requestCommerce(Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        // The request carries no body; success and failure go straight to the given listeners.
        requestBuilder().Url(url)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
