/*
 * Singleton wrapper that forwards tracked events and profile data to one
 * SensorsDataUploadNetController, which is built from the application context. Each method passes
 * empty Volley success and error listeners, so responses and failures are not acted on here.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;

import org.json.JSONObject;

class SensorsUploader {

    /**
     * volatile is needed for double-checked locking so other threads never see a partly
     * constructed instance.
     */
    private static volatile SensorsUploader instance;
    private SensorsDataUploadNetController netController;

    private SensorsUploader() {
        netController = new SensorsDataUploadNetController(AdCoreFacade.getApplication());
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner one stops two
     * threads that both passed it from creating separate instances.
     */
    public static SensorsUploader getInstance() {
        if (instance == null) {
            synchronized (SensorsUploader.class) {
                if (null == instance) {
                    instance = new SensorsUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Used for tracked events, with the event name passed separately from the assembled data.
     */
    public void uploadEvent(String eventName, JSONObject properties) {
        netController.uploadEvent(eventName, properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Receives PROFILE_SET_ONCE data from the tracker.
     */
    public void uploadProfile(JSONObject properties) {
        netController.uploadFlagged(properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Receives PROFILE_SET data from the tracker.
     */
    public void uploadBatch(JSONObject batch) {
        netController.uploadData(batch, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

}
