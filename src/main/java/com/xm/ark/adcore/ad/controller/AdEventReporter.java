/*
 * Reports ad statistics through an EventSender held by a process-wide singleton. reportEvent wraps
 * the event key in a one-field JSON object and sends it. It posts TypedEvent markers on the
 * default EventBus: 1 before sending, 2 when the request succeeds and 3 when it fails. sendEvent
 * passes a key and its JSON values straight to the sender.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TypedEvent;

/**
 * 广告事件上报
 *
 */
public class AdEventReporter {

    public static final String statKey = StringDecoder.decode("");

    private static volatile AdEventReporter instance;

    private EventSender eventSender;

    private Context appContext;

    /**
     * Stores the application context so the long-lived singleton does not hold the caller's
     * context; EventSender is given the context as passed.
     */
    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        eventSender = new EventSender(context);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once; the context only
     * matters on the first call, and later arguments are ignored.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        if   (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }


    /**
     * 统计数据上报
     *
     * @param eventKey 事件key
     */
    public void reportEvent(String eventKey) {
        EventBus.getDefault().post(new TypedEvent(1));

        //上报数据
        try {
            // If building the JSON throws, the error is only printed and neither TypedEvent 2 nor
            // 3 is posted, so listeners see 1 with no outcome.
            JSONObject dataObj = new JSONObject();
            dataObj.put(StringDecoder.decode(""), eventKey);
            eventSender.reportStat(dataObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    EventBus.getDefault().post(new TypedEvent(2));

                    for(int i = 0;i<10;i++){
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    EventBus.getDefault().post(new TypedEvent(3));

                    if (Build.BRAND.equals("noah")) {
                    if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 上报事件
     */
    public void sendEvent(String eventKey, JSONObject keyValues) {
        // Delegates unchanged; no TypedEvent is posted on this path.
        eventSender.sendEvent(eventKey, keyValues);
        if   (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
