/*
 * Reports a statistics event and broadcasts its progress over the default EventBus.
 * requestQzxStatistics posts a WheelEvent with 1 before the request. It then posts 3 when a
 * response arrives or 2 on a network error. A single lazily created instance keeps the application
 * context and its net controller.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {
    private static volatile QzxSignInDialogController instance;
    private static String tag = StringDecoder.decode("");
    private Context appContext;
    private QzxSignInNetController netController;

    private QzxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String isPop, JSONObject data) {


        // Posted before the request is queued, so subscribers receive it ahead of either outcome
        // event.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(isPop, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The response body is never read; any successful response produces this same
                // event.
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }

}
