/*
 * Network layer for the sign-in dialog. Each request method builds its endpoint URL with the
 * inherited getUrl and attaches an empty JSONObject. It then sends the request through the base
 * class's request builder, passing the caller's Volley listeners through unchanged, so the reply
 * or error goes straight to whoever called.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 签到弹窗
 */
public class SignDialogNetController extends BaseNetController {

    private static final String funName = StringDecoder.decode("");

    public SignDialogNetController(Context context) {
        super(context);
    }

    /**
     * Overrides the BaseNetController hook and decodes the returned name afresh on every call.
     */
    @Override
    protected String getFunName() {
        String name = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return name;
    }

    /**
     * Package-private, and called by SignInDialogController. It sends a POST with an empty JSON
     * body. If building or queueing the request throws, the exception is swallowed and neither
     * listener is called.
     */
    void requestJddSignInAward(Response.Listener<JSONObject> success,
                               Response.ErrorListener fail) {

        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonReq = new JSONObject();
        try {
            this.requestBuilder().Url(url).Json(jsonReq).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void requestShowCloseAd(int showCloseAdLimit, Response.Listener<JSONObject> success,
                            Response.ErrorListener fail) {
        // The limit is joined to the second decoded segment by string concatenation, so a limit of
        // 3 ends that argument with "3". This is the only GET among the three requests here.
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + showCloseAdLimit);
        JSONObject jsonReq = new JSONObject();
        try {
            this.requestBuilder().Url(url).Json(jsonReq).Success(success).Fail(fail).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same shape as requestJddSignInAward: a POST with an empty body to its own decoded path, with
     * build or queue exceptions swallowed.
     */
    public void requestDoubleSign(Response.Listener<JSONObject> success,
                           Response.ErrorListener fail) {

        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonReq = new JSONObject();
        try {
            this.requestBuilder().Url(url).Json(jsonReq).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
