package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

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
}
