/*
 * Builds and sends a Volley request to the project's servers from a builder's settings. A
 * subclass's builder collects the body, URL, method, listeners, retry policy, context and queue,
 * and its build makes the request object, whose constructor copies them. request() then makes a
 * header JSON from NetSeverUtils, stamps a time, signs it, passes it to SecureVerifier and wraps
 * the body, handing both to the subclass's createRequest and queuing the result.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic sibling of {@link NetRequest}: the same signed header and wrapped body, with a request type that each
 * subclass makes ({@link #createRequest}) and answers of type {@code T}.
 *
 * @param <R> the concrete request
 * @param <T> the type of the answer
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected int mMethod;
    protected int mSuccessCode;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected Context mContext;
    protected RequestQueue mRequestQueue;

    /**
     * Copies every field from the builder, so later calls to the builder's setters don't change
     * this request.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mContext = builder.mContext;
        this.mRequestQueue = builder.mRequestQueue;
    }

    /** Makes the Volley request (with its retry policy) from the signed header text and the wrapped body. */
    protected abstract Request<?> createRequest(String header, JSONObject requestBody);

    /** Adds the request to its queue. */
    public final void request() {
        try {
            // transformHeader runs before transformJson, as Java evaluates arguments left to
            // right; if building the header's JSON fails, the exception is printed and nothing is
            // queued.
            mRequestQueue.add(createRequest(transformHeader(), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHeader() throws JSONException {
        JSONObject head = NetSeverUtils.getPheadJson(mContext);
        // The time is put before the signature is computed, so the signature covers it; the
        // signature is then added to the same header object.
        head.put(StringDecoder.decode(""), System.currentTimeMillis());
        head.put(StringDecoder.decode(""), EncodeUtils.signJsonRequest(head));
        // SecureVerifier gets the header after signing, and whatever it changes in the object goes
        // into the returned text.
        SecureVerifier.SecureVerifyAdHead(head);
        return head.toString();
    }

    protected JSONObject transformJson() {
        // A non-empty array wins over the object body; an array that is null or has no elements
        // falls back to mRequestData, which may itself be null.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    /**
     * Builder of an {@link AbstractNetRequest}, with the same verbs as {@link NetRequest.NetRequestBuilder}.
     */
    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {
        /**
         * Defaults are POST and success code 0, unless Method or SuccessCode change them.
         */
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode = 0;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected Context mContext;
        protected RequestQueue mRequestQueue;

        /**
         * Context and queue are fixed here; the other settings have setters below, each returning
         * the builder so calls chain.
         */
        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject data) {
            this.mRequestData = data;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray array) {
            this.mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            this.mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * Subclass builders make the concrete request here; the protected constructor above takes
         * this builder.
         */
        public abstract R build();
    }
}
