/*
 * Builds Volley GET requests whose result is the response body as a String. A caller gets a
 * builder from requestBuilder, which attaches the RequestQueue that NetWorker supplies, and the
 * builder's build checks for a URL before constructing the request from its settings.
 * createRequest wraps the URL held by AbstractNetRequest in a StringRequest whose success and
 * error callbacks forward to mListener and mErrorListener when those are set.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * Each call returns a new builder bound to the queue for this context; the URL and listeners
     * are set on it before building.
     */
    public static AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        GETNetRequest.GETNetBuilder groupBuilder = new GETNetBuilder(context,
                NetWorker.getRequestQueue(context));
        return groupBuilder;
    }

    @Override
    protected Request<?> createRequest(final String tag, final JSONObject requestData) {
        // Success callback; the tag passed to createRequest is used only in the text assembled in
        // the callbacks, not in the request itself.
        Response.Listener<String> listener = new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                // The text is assembled only when LogUtils.isLogEnable() is true, so with it false
                // a response is just forwarded.
                if(LogUtils.isLogEnable()){
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(mMethod);
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(mRequestUrl);
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    // Null request data or a null response becomes an empty string rather than the
                    // word null that StringBuilder.append would write.
                    stringBuilder.append(mRequestData != null ? mRequestData.toString() : "");
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(tag);
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(response != null ? response : "");
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                }
                // With no listener registered the response is dropped.
                if(mListener != null){
                    mListener.onResponse(response);
                }
            }
        };
        // Mirrors the success path, but the appended detail is the VolleyError message, empty when
        // the error is null.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if(LogUtils.isLogEnable()){
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(mMethod);
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(mRequestUrl);
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(mRequestData != null ? mRequestData.toString() : "");
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(tag);
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(error != null ? error.getMessage() : "");
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(StringDecoder.decode(""));
                }
                // The VolleyError object itself is passed on, so the caller can check its subtype,
                // for example with NetErrorHandler.
                if(mErrorListener != null){
                    mErrorListener.onErrorResponse(error);
                }
            }
        };
        // Request.Method.GET is passed directly and no body is attached; StringRequest turns the
        // response bytes into a String using the charset named in the response headers.
        StringRequest request = new StringRequest(Request.Method.GET,
                mRequestUrl, listener, errorListener);
        return request;
    }

    /**
     * Reached only through requestBuilder; it extends the raw builder type, so build returns
     * AbstractNetRequest while buildRequest returns the concrete GETNetRequest.
     */
    private static class GETNetBuilder extends AbstractNetRequest.AbstractNetRequestBuilder {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public AbstractNetRequest build() {
            return buildRequest();
        }

        public GETNetRequest buildRequest() {
            // The URL is the only setting checked; a builder without one fails here with
            // IllegalArgumentException instead of producing a request with no target.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }
    }
}
