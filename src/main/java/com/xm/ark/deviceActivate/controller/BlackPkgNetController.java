/*
 * Talks to the black-list server through BaseNetController. A GET fetches the package list as raw
 * text. Two JSON requests report either the black-listed package found on the device together with
 * the installed test packages, or a single check code. The GET goes straight onto the Volley
 * request queue, the reports go through requestBuilder, and results and errors go to the listeners
 * the caller passes in.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The black-list server: the list of packages, and reports of the ones installed here.
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /** Fetches the list as JSON text ({@code BlackPkgBean}). */
    public void fetchBlackPackages(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A StringRequest hands the body back unparsed, leaving the parsing to the listener.
        mRequestQueue.add(new StringRequest(Request.Method.GET, getUrl(StringDecoder.decode("")), listener, errorListener));
    }

    /** Reports the black-listed package found here and the test packages installed. */
    public void uploadBlackPackages(String installedPkg, List<String> testPkgs, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data.put("installedPkg", installedPkg);
            // A null test list is sent as an empty array, so testPkgs is always present. A null
            // installedPkg leaves that key out, because org.json's put removes a key when given
            // null.
            data.put("testPkgs", testPkgs == null ? new JSONArray() : new JSONArray(testPkgs));
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(data).Success(listener).Fail(errorListener)
                .build().request();
    }

    /** Reports a code of the device check. */
    public void submitBlackPackage(String code, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(data).Success(listener).Fail(errorListener)
                .build().request();
    }
}
