/*
 * Network layer for the task. It builds the request URL from a fixed path plus the caller's
 * parameter, issues a GET through the BaseNetController request builder, and passes the result
 * straight to the caller's success and error listeners.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    private static final String wxTaskPath = StringDecoder.decode("");

    /**
     * Protected, so code outside the package uses it only through WechatTaskController, which
     * creates one per controller.
     */
    protected WechatTaskNetController(Context context) {
        super(context);
    }

    void requestWxTask(String taskParam, Response.Listener<JSONObject>
            mSuccessListener, Response.ErrorListener mErrorListener) {
        // taskParam is appended exactly as given, without encoding, so any escaping is up to the
        // caller.
        String url = getUrl(wxTaskPath + taskParam);
        // An empty JSON object goes to the builder as the body even though the method is GET.
        JSONObject object = new JSONObject();
        requestBuilder().Url(url).Json(object).Success(mSuccessListener).Fail(mErrorListener).Method(Request.Method.GET).build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
            ;
        }
        return funName;
    }
}
