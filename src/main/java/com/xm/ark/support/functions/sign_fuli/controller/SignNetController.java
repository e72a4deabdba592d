/*
 * Builds and sends the sign-in info GET request using BaseNetController's getUrl and
 * request-builder helpers.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 签到网络控制层
 */
public class SignNetController extends BaseNetController {

    /**
     * The constructor is protected, so SignController can use it because it is in the same
     * package.
     */
    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return funName;
    }

    void requestSignInfo(Response.Listener<JSONObject> success,
                         Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonReq = new JSONObject();
        // There is no try/catch here, so an exception while building or queueing the request
        // propagates to the caller of getSignInfo. The empty JSON object is still passed along
        // with this GET.
        this.requestBuilder().Url(url).Json(jsonReq).Success(success).Fail(fail).Method(Request.Method.GET).build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
