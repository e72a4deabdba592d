/*
 * Network controller for web-view code that requests an award. requestAward posts to a decoded
 * path with no request body and hands the response, parsed as Award, to the caller's callback.
 * getFunName overrides the base controller's hook and returns another decoded string.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import unnamed.Callback2;
import unnamed.ApiResult;

public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    public void requestAward(Callback2<ApiResult<Award>> subscriber) {
        post(getTag(), StringDecoder.decode(""), Award.class, null, subscriber);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }
}
