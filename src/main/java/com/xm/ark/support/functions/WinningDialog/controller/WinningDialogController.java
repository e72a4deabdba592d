/*
 * Drives the winning dialog's two reward-doubling requests. A single application-wide instance
 * hands each call to WinningDialogNetController and reports progress through the default EventBus.
 * Each request method posts one event before the request goes out, then one more from the Volley
 * success or error callback, so subscribers see the pre-request event first. Wheel doubling
 * failures also pass through NetErrorHandler, while third-party doubling failures only post an
 * event.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {

    private final WinningDialogNetController netController;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep a
     * short-lived context such as an activity alive.
     */
    private Context context;

    /**
     * Marked volatile so the double-checked locking in getIns publishes a fully built instance to
     * other threads.
     */
    private volatile static WinningDialogController instance;

    private WinningDialogController(Context context) {
        this.context = context.getApplicationContext();
        netController = new WinningDialogNetController(this.context);
    }

    /**
     * 单例化
     */
    public static WinningDialogController getIns(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        WinningDialogController ins = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ins;
    }

    /**
     * Shared failure path for wheel doubling: NetErrorHandler handles the Volley error first, then
     * WheelEvent(11) is posted.
     */
    private void onNetError(VolleyError volleyError) {
        NetErrorHandler.handleNetError(context, volleyError);
        EventBus.getDefault()
                .post(new WheelEvent(11));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void requestWheelCoinDouble(long price, int sourceType, int multiple) {
        // Posted before the request is queued, so it always precedes the code 12 or code 11 event
        // posted from the callbacks.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.postWheelCoinDouble(price, sourceType, multiple, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                EventBus.getDefault()
                        .post(new WheelEvent(12));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onNetError(volleyError);
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Follows the same pattern keyed by order id: ThirdPartyDataEvent(0) before sending, (1, null)
     * on success with no response data attached, and (2) on error without going through
     * NetErrorHandler.
     */
    public void thirdPartyDouble(String orderId) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.postThirdPartyDouble(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
