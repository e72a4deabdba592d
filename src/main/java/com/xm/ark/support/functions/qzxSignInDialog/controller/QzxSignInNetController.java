/*
 * Builds and queues the statistics request used by the sign-in dialog controller. postStatistics
 * chooses one of two URLs depending on AdCoreFacade.isNetworkAvailable. It nests the request
 * header, the caller's data, the Android id and isPop in an inner object, then wraps that object
 * with two fields set to zero. The resulting uncached JsonObjectRequest is added directly to the
 * inherited mRequestQueue instead of going through the base request builder.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }



    void  postStatistics(String isPop, JSONObject data,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        try{
            // Default URL, kept when the network reports unavailable and replaced otherwise.
            String url = StringDecoder.decode("");
            if (AdCoreFacade.isNetworkAvailable()) {
                url = StringDecoder.decode("");
            }
            JSONObject wholeRequestData = new JSONObject();
            JSONObject requestData = new JSONObject();
            requestData.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeader());
            requestData.put(StringDecoder.decode(""), data);
            requestData.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            requestData.put(StringDecoder.decode(""), isPop);
            wholeRequestData.put(StringDecoder.decode(""), requestData);
            wholeRequestData.put(StringDecoder.decode(""), 0);
            wholeRequestData.put(StringDecoder.decode(""), 0);


            // With a non-null body this Volley constructor sends a POST.
            JsonObjectRequest request = new JsonObjectRequest(url, wholeRequestData, listener, errorListener);
            // Stops Volley from storing or serving this response from its cache.
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException ignored) {
        }
    }



}
