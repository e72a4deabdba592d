package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.Callback2;

/**
 * Base of the controllers that call one module ({@link #getFunName()}) of the project's servers.
 */
public abstract class BaseNetController {
    protected Context mContext;
    protected RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        mContext = context.getApplicationContext();
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /** The module's path on the server. */
    protected abstract String getFunName();

    /** The server the module lives on. */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String api) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), api);
    }

    /** The api's address with a query string after it. */
    protected String getUrl(String api, String query) {
        return getUrl(api) + query;
    }

    protected String getNewUrl(String api) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), api);
    }

    protected String getHostCommerceNew(String api) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), api);
    }

    /** The statistics ("xmsensors") server's address for an api. */
    protected String getHostXmsensors(String api) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), api);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    /** POSTs the body to the module's api; the callback gets the model that the answer fills. */
    protected <T extends BaseModel> void post(Object tag, String api, Class<T> model, Callback2<JSONObject> body,
                                              Callback2<ApiResult<T>> callback) {
        RequestUtil.request(this, tag, Request.Method.POST, api, model, body, callback);
    }

    /** The tag of this controller's requests. */
    protected Object getTag() {
        return this;
    }
}
