/*
 * Volley request for statistics reports that splits a successful reply between two listeners.
 * StatCacheRequestBuilder puts the URL, method, body and failure listener into a wrapped
 * NetRequest builder and keeps the two success listeners itself. build() hands both listeners to
 * the constructor, which wires them into mListener. createRequest turns the stored settings into a
 * QuavafenJsonObjectGzipRequest whose callbacks forward to mListener and mErrorListener.
 * transformJson() keeps its result so the success path can pass it on alongside the server reply.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * The type Stat cache request.
 *
 */
public final class StatCacheRequest extends NetRequest {
    /**
     * Set on each transformJson() call and read by mListener. It stays null until transformJson()
     * has run, so a reply arriving before then calls the builder's primary listener with null.
     */
    private JSONObject transformedJson;

    /**
     * The names cross over: this field holds the builder's fallback listener, and fallbackListener
     * below holds the builder's primary one.
     */
    private final Response.Listener<JSONObject> primaryListener;
    private final Response.Listener<JSONObject> fallbackListener;

    /**
     * Instantiates a new Stat cache request.
     *
     * @param statCacheRequestBuilder the stat cache request builder
     */
    protected StatCacheRequest(StatCacheRequestBuilder statCacheRequestBuilder) {
        // The wrapped NetRequest builder carries the URL, method, JSON and failure listener into
        // the superclass; only the two success listeners come from this class's builder.
        super(statCacheRequestBuilder.requestBuilder);
        primaryListener = statCacheRequestBuilder.fallbackListener;
        fallbackListener = statCacheRequestBuilder.primaryListener;


        // Replaces the superclass success listener, and createRequest's success callback forwards
        // here. The builder's primary listener runs first, then its fallback; either may be null
        // and is then skipped. From StatCacheNetBase.reportStats, for example, the scheduler's
        // enqueueJson runs first with the transformed body, then the fallback listener with the
        // raw reply.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // the builder's primary listener receives the stored transformJson() result, the other one the response
                if (fallbackListener != null) {
                    fallbackListener.onResponse(transformedJson);
                }
                if (primaryListener != null) {
                    primaryListener.onResponse(response);
                }
                if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
    }

    @Override
    protected Request<?> createRequest(String logId, JSONObject requestData) {

        // Builds the Volley request from the superclass fields mMethod, mRequestUrl and
        // mSuccessCode, with requestData as the body and logId passed along. The success and error
        // callbacks only forward to mListener and mErrorListener after a null check, so the
        // routing set up in the constructor decides who sees the reply.
        Request<JSONObject> jsonObjectRequest =
                new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, requestData,
                        logId, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String method = StringDecoder.decode("") + mMethod;
                        StringDecoder.decode("");
                        String url = StringDecoder.decode("") + mRequestUrl;
                        StringDecoder.decode("");
                        String requestString = StringDecoder.decode("") +
                                (mRequestData != null ? mRequestData.toString() : "");
                        StringDecoder.decode("");
                        String logIdString = StringDecoder.decode("") + logId;
                        StringDecoder.decode("");
                        String responseString = StringDecoder.decode("") +
                                (response != null ? response.toString() : "");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if (mListener != null) {
                            mListener.onResponse(response);
                        }
                        long systemTime = System.currentTimeMillis();
                        if (Build.VERSION.SDK_INT > systemTime) {
                            System.out.println("i am a java");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String method = StringDecoder.decode("") + mMethod;
                        StringDecoder.decode("");
                        String url = StringDecoder.decode("") + mRequestUrl;
                        StringDecoder.decode("");
                        String requestString = StringDecoder.decode("") +
                                (mRequestData != null ? mRequestData.toString() : "");
                        StringDecoder.decode("");
                        String logIdString = StringDecoder.decode("") + logId;
                        StringDecoder.decode("");
                        String responseString = StringDecoder.decode("") +
                                (error != null ? error.getMessage() : "");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if (mErrorListener != null) {
                            mErrorListener.onErrorResponse(error);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, mSuccessCode);
        // A retry policy set on the superclass wins. Otherwise the default is a 30000 ms timeout,
        // 0 retries and a backoff multiplier of 1.0, so the request makes one attempt and fails
        // after 30 s with no reply.
        if (mDefaultRetryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String method = StringDecoder.decode("") + mMethod;
        StringDecoder.decode("");
        String url = StringDecoder.decode("") + mRequestUrl;
        String requestString;

        if (mRequestArray != null) {
            StringDecoder.decode("");
            requestString = StringDecoder.decode("") + mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            requestString = StringDecoder.decode("") +
                    (mRequestData != null ? mRequestData.toString() : "");
        }
        StringDecoder.decode("");
        String logIdString = StringDecoder.decode("") + logId;
        StringDecoder.decode("");
        StringDecoder.decode("");

        for (int i = 0; i < 10; i++) {}

        // Returned without being queued; this method does not start the request.
        return jsonObjectRequest;
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the superclass result so mListener can hand it to the builder's primary listener
        // when the reply comes; the same object is returned.
        transformedJson = super.transformJson();
        String brand = Build.BRAND;
        long systemTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT > systemTime && brand.equals("")) {
            System.out.println("code to eat roast chicken");
        }
        return transformedJson;
    }


    /**
     * The type Stat cache request builder.
     *
     */
    public static class StatCacheRequestBuilder {
        /**
         * The URL, method, JSON body and failure listener are forwarded here as they are set; the
         * whole wrapped builder is then passed to the StatCacheRequest constructor.
         */
        private final NetRequest.NetRequestBuilder requestBuilder;

        /**
         * Kept here rather than in the wrapped builder because StatCacheRequest wires both into
         * its own mListener; either may stay null.
         */
        private Response.Listener<JSONObject> primaryListener;
        private Response.Listener<JSONObject> fallbackListener;

        /**
         * Instantiates a new Stat cache request builder.
         *
         * @param context the context
         */
        public StatCacheRequestBuilder(Context context) {
            // Each builder asks NetRequest for a request builder bound to the given context.
            requestBuilder = NetRequest.requestBuilder(context);

        }

        /**
         * Sets url.
         *
         * @param url the url
         * @return this builder
         */
        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            long systemTime = System.currentTimeMillis();
            String factory = Build.BRAND;
            if (Build.VERSION.SDK_INT > systemTime && factory.equals("")) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Sets method.
         *
         * @param method the method
         * @return this builder
         */
        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Sets primary listener.
         *
         * @param primaryListener the primary listener
         * @return this builder
         */
        StatCacheRequestBuilder setPrimaryListener(Response.Listener<JSONObject> primaryListener) {
            // Package-private, so only classes in this package can set the listener that receives
            // the transformed body; StatCacheNetBase uses it for the report scheduler.
            this.primaryListener = primaryListener;
            long systemTime = System.currentTimeMillis();
            String factory = Build.BRAND;
            if (Build.VERSION.SDK_INT > systemTime && factory.equals("")) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Sets fallback listener.
         *
         * @param fallbackListener the fallback listener
         * @return this builder
         */
        public StatCacheRequestBuilder setFallbackListener(Response.Listener<JSONObject> fallbackListener) {
            // Receives the raw server reply after the primary listener has run.
            this.fallbackListener = fallbackListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Sets fail listener.
         *
         * @param mErrorListener the m error listener
         * @return this builder
         */
        public StatCacheRequestBuilder setFailListener(Response.ErrorListener mErrorListener) {
            // Unlike the success listeners, this goes into the wrapped builder and reaches the
            // request through the superclass constructor.
            requestBuilder.Fail(mErrorListener);
            long systemTime = System.currentTimeMillis();
            String factory = Build.BRAND;
            if (Build.VERSION.SDK_INT > systemTime && factory.equals("")) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Sets json.
         *
         * @param mRequestData the m request data
         * @return this builder
         */
        public StatCacheRequestBuilder setJson(JSONObject mRequestData) {
            requestBuilder.Json(mRequestData);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Build stat cache request.
         *
         * @return the stat cache request
         */
        public StatCacheRequest build() {
            // Both listeners are read once in the constructor, so setting a listener after build()
            // does not change a request that is already built.
            StatCacheRequest request = new StatCacheRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }

}
