/*
 * Sends the POST request that fetches one promotion link. getPromoteLink builds a JSON body
 * holding the product id from the ad-scene module service and the requested id. It resolves the
 * endpoint from the fixed path through getUrl and passes both listeners to the base request
 * builder.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {
    protected PromoteNetController(Context context) {
        super(context);
    }

    String path = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void getPromoteLink(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(path);
        try {
            JSONObject jsonObject = new JSONObject();
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            jsonObject.put(StringDecoder.decode(""), service.getPrdId());
            jsonObject.put(StringDecoder.decode(""), id);
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
