/*
 * Fetches a mini-program task from the server and launches it. getAndExecWxTask asks
 * WechatTaskNetController for the task; on success it signs the common request header and embeds
 * it in a page path built from the response. It then passes the response's user name and that path
 * to WechatUtils.launchMiniProgram. One shared instance holds the application context, and failed
 * requests are ignored.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    private Context appContext;

    private final WechatTaskNetController netController;

    /**
     * Declared volatile so that the double-checked locking in getIns hands other threads a fully
     * constructed instance.
     */
    private static volatile WechatTaskController instance;

    /**
     * Only the first caller's context builds the instance; later calls return that same object
     * whatever context they pass, and they skip the lock once it is set.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Calling this constructor directly gives a separate controller with its own net controller,
     * apart from the instance that getIns shares.
     */
    public WechatTaskController(Context context) {
        // Keeps the application context rather than the one passed in, so an activity handed to
        // getIns is not held for the life of the process.
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }


    public void getAndExecWxTask(String taskParam) {
        netController.requestWxTask(taskParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                // If the key is missing, optString yields an empty string, and launchMiniProgram
                // then returns without launching.
                String userName = object.optString(StringDecoder.decode(""));
                try {
                    JSONObject mPheadJson = NetSeverUtils.getPheadJson(appContext);
                    // Steps 139 to 142 must run in this order: the time is added before signing so
                    // that the signature covers it, and the signature is added only afterwards so
                    // that it is not part of its own input.
                    long timeInMillis = System.currentTimeMillis();
                    mPheadJson.put(StringDecoder.decode(""), timeInMillis);
                    String signString = EncodeUtils.signJsonRequest(mPheadJson);
                    mPheadJson.put(StringDecoder.decode(""), signString);
                    SecureVerifier.SecureVerifyAdHead(mPheadJson);
                    String mGetParams = mPheadJson.toString();

                    // Puts the serialized header between two fields of the response, joined by
                    // fixed strings, so the mini program page receives the signed parameters in
                    // its path.
                    String path = object.optString(StringDecoder.decode("")) + StringDecoder.decode("") + mGetParams + StringDecoder.decode("") + object.optString(StringDecoder.decode(""));
                    WechatUtils.launchMiniProgram(appContext, userName, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
