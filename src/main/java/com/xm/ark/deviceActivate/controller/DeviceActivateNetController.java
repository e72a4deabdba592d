/*
 * Sends the activation request with an empty JSON body through the base class's request builder.
 * The answer reaches the caller's listener as JSON, in the shape of DeviceActivateBean.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * The activation request: the server answers with the attribution ({@code DeviceActivateBean}).
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestActivate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Both listeners come from the caller, and this class keeps none of the answer.
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject()).Success(listener)
                .Fail(errorListener).build().request();
    }
}
