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

    /**
     * The statistics ("xmsensors") server's address for an api. Its base address is a setting, {@code stats_base_url}
     * (this machine), which the system property {@code stats.baseUrl} overrides.
     */
    protected String getHostXmsensors(String api) {
        String base = System.getProperty("stats.baseUrl", mContext.getString(com.obraren.step_obraren.R.string.stats_base_url));
        return base + NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), api);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
