/*
 * Sends the attribution prejudge request with an empty JSON body and passes the answer to the
 * caller's listeners. It also reports a prejudge result as a timeout in minutes plus a code.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attribution prejudge: the early answer whether the user is natural ({@code PrejudgeNatureBean}), and the
 * report of a prejudge code.
 */
public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void uploadPrejudgeInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject()).Success(listener)
                .Fail(errorListener).build().request();
    }

    /**
     * No Success or Fail listener is set, so the caller learns nothing of how the report went.
     */
    public void reportPrejudgeResult(int timeoutMinutes, String code) {
        JSONObject data = new JSONObject();
        try {
            // Sent as given with no check, so a zero or negative timeout reaches the server
            // unchanged.
            data.put("timeout", timeoutMinutes);
            data.put("code", code);
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(data).build().request();
    }
}
