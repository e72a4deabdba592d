/*
 * Base for the statistics cache controller: it passes logged events and flushes to a
 * ReportScheduler built around itself, and sends report JSON as network requests. The scheduler
 * receives this object, which is both a CacheFlushable and an EventLogger, so calls run both ways
 * between the two. reportStats POSTs a JSON body to getHost(), and the reply goes back to the
 * scheduler through the builder's primary listener. Subclasses only supply the target URL.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.CacheFlushable;
import unnamed.EventLogger;
import unnamed.ReportScheduler;

/**
 * The type Stat cache net base.
 *
 */
/*package*/ abstract class StatCacheNetBase extends BaseNetController implements CacheFlushable, EventLogger {

    /**
     * Created once per instance in the constructor with this object passed in. logEvent, flush and
     * the success path of every newRequestBuilder() request all go through it.
     */
    private final ReportScheduler reportScheduler;

    /**
     * Instantiates a new Stat cache net base.
     *
     * @param context the context
     */
    protected StatCacheNetBase(Context context) {
        super(context);
        this.reportScheduler = new ReportScheduler(this);
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public final void logEvent(String eventId, JSONObject statEvent) {
        // Only delegates; nothing is sent from here directly.
        reportScheduler.logEvent(eventId, statEvent);
    }

    /**
     * Creates a request builder whose primary listener hands responses to the report scheduler.
     *
     * @return the stat cache request builder
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        // Every request built here feeds the scheduler through the primary listener.
        // StatCacheRequest gives that listener its stored transformJson() result rather than the
        // raw server reply, so enqueueJson sees the transformed body.
        return new StatCacheRequest.StatCacheRequestBuilder(mContext)
                .setPrimaryListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        reportScheduler.enqueueJson(response);
                        long systemTime = System.currentTimeMillis();
                        if (67108864L > systemTime) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String brand = Build.BRAND;
                        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
    }

    /**
     * Gets host.
     *
     * @return the host
     */
    protected abstract String getHost();

    @Override
    public void flush() {
        reportScheduler.flush();
    }

    @Override
    public void reportStats(JSONObject requestData) {
        // Builds a new request on each call: a POST with requestData as the JSON body, sent to the
        // host that getHost() returns on that call. The fallback listener set here receives the
        // raw server reply after the primary listener has run.
        newRequestBuilder()
                .setUrl(getHost())
                .setJson(requestData)
                .setMethod(Request.Method.POST)
                .setFallbackListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .setFailListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String responseString = StringDecoder.decode("") + error.getMessage();
                        long systemTime = System.currentTimeMillis();
                        if (67108864L > systemTime) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .build()
                .request();
    }
}
