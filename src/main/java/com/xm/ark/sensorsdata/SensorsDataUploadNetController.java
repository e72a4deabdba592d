/*
 * Sends analytics events and property payloads to the app's own server as JSON POST requests built
 * through BaseNetController's request builder. Each upload method takes its host from
 * getHostCommerceNew, wraps its input in a fresh JSON body, applies the same retry policy and
 * passes success and failure to the caller's Volley listeners. uploadEvent encrypts the event
 * properties with AESUtils before sending, while uploadData and uploadFlagged send the given
 * object unencrypted, the latter with an extra true flag.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报到自己服务器控制器
 * <p>
 */
class SensorsDataUploadNetController extends BaseNetController {


    private static final String TAG = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return str;
    }

    public void uploadEvent(String eventName, final JSONObject sensorsProperties, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {

        String host = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventName);
            // Without properties the body carries only the event name and no flag.
            if (sensorsProperties != null) {
                // The whole properties object is serialized to one string and encrypted, and the
                // true flag is added next to the encrypted data.
                String data = AESUtils.encrypt(sensorsProperties.toString());
                params.put(StringDecoder.decode(""), data);
                params.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            // If encryption or a put fails, the properties are added unencrypted instead, so the
            // event is still sent rather than dropped.
            e.printStackTrace();
            try {
                params.put(StringDecoder.decode(""), sensorsProperties);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // In debug mode only, the event is also formatted as JSON for inspection; any error there
        // is ignored so it cannot stop the upload.
        if (AdCoreFacade.isDebug() && sensorsProperties != null) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(""), eventName);
                object.put(StringDecoder.decode(""), sensorsProperties);
                JSONUtils.formatJson(object.toString());
            } catch (Exception e) {
            }
        }

        // 2500 ms initial timeout, 3 retries, backoff multiplier 1.0: Volley adds timeout times
        // multiplier after each failure, so the four attempts wait 2500, 5000, 10000 and 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1.0F);

        requestBuilder().Url(host).Json(params)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    public void uploadData(JSONObject params,final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject jsonObject=new JSONObject();

        // A JSONException is only logged, so the request is still sent with whatever the body
        // already holds.
        try {
            jsonObject.put(StringDecoder.decode(""),params);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String informationStr = jsonObject.toString();
        JSONUtils.formatJson(informationStr);

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1.0F);

        requestBuilder().Url(host).Json(jsonObject)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST).build().request();
        if (Build.BRAND.equals((""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
        }
    }


    public void uploadFlagged(JSONObject params,final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject jsonObject=new JSONObject();

        // The flag is put before the params; if a put throws, the request still goes out with the
        // fields added so far.
        try {
            jsonObject.put(StringDecoder.decode(""),true);
            jsonObject.put(StringDecoder.decode(""),params);

        }catch (JSONException e){
            e.printStackTrace();
        }

        String informationStr = jsonObject.toString();
        JSONUtils.formatJson(informationStr);

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1.0F);

        requestBuilder().Url(host)
                .Json(jsonObject)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }
}
