/*
 * Builds and queues signed JSON requests on a Volley RequestQueue. A caller gets a
 * NetRequestBuilder from requestBuilder, sets the URL, body, method, listeners, success code and
 * retry policy, then calls build, which copies those settings into a NetRequest. request or
 * requestOpen then makes a header string with transformHearer and a body with transformJson, and
 * createRequest wraps both in a QuavafenJsonObjectRequest that is added to the queue. The two
 * entry points differ only in which EncodeUtils method signs the header. Volley callbacks go to
 * the listeners set on the builder.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新网络请求工具类
 */
public class NetRequest {
    protected static final String TAG = StringDecoder.decode("");
    //json请求参数
    protected JSONObject mRequestData;
    /**
     * When this is non-null and has at least one element, transformJson uses it as the body
     * instead of mRequestData.
     */
    protected JSONArray mRequestArray;
    //json请求url
    @NonNull
    protected String mRequestUrl;
    //请求方式
    protected int mMethod;
    //请求成功的状态码
    protected int mSuccessCode;
    //请求成功的监听
    protected Response.Listener<JSONObject> mListener;
    //请求失败的监听
    protected Response.ErrorListener mErrorListener;
    //请求重试机制
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    //上下文
    protected Context mContext;
    /**
     * This is the queue that NetWorker.getRequestQueue returns in requestBuilder, and every
     * dispatch from this instance adds to it.
     */
    protected RequestQueue mRequestQueue;

    /**
     * Copies each builder setting by reference. build calls this only after it has made sure
     * mRequestData is non-null and mRequestUrl is set.
     */
    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * This is the entry point. The builder is bound to the context and to that context's queue,
     * and it starts with POST as the method and 0 as the success code.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    /**
     * 根据请求头和body创建一个网络请求
     *
     * @param requestBodyData Json格式请求body
     * @return volley的请求Request
     */
    protected Request<?> createRequest(final String requestTransform, JSONObject requestBodyData) {
        //创建Json请求
        QuavafenJsonObjectRequest jsObjRequest = new QuavafenJsonObjectRequest(this.mMethod, this.mRequestUrl, requestBodyData, requestTransform, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // log texts are built but not written anywhere
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodInfo = StringDecoder.decode("") + NetRequest.this.mMethod;
                String urlInfo = StringDecoder.decode("") + NetRequest.this.mRequestUrl;
                String dataInfo = StringDecoder.decode("") + (NetRequest.this.mRequestData != null ? NetRequest.this.mRequestData.toString() : "");
                String headInfo = StringDecoder.decode("") + requestTransform;
                String responseInfo = StringDecoder.decode("") + (response != null ? response.toString() : "");
                StringDecoder.decode("");
                // Hands the parsed response to the builder's success listener. If none was set,
                // the response is dropped.
                if (NetRequest.this.mListener != null) {
                    NetRequest.this.mListener.onResponse(response);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // log texts are built but not written anywhere
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodInfo = StringDecoder.decode("") + NetRequest.this.mMethod;
                String urlInfo = StringDecoder.decode("") + NetRequest.this.mRequestUrl;
                String dataInfo = StringDecoder.decode("") + (NetRequest.this.mRequestData != null ? NetRequest.this.mRequestData.toString() : "");
                String headInfo = StringDecoder.decode("") + requestTransform;
                String errorInfo = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                StringDecoder.decode("");
                // Passes the VolleyError through unchanged. If no error listener was set, the
                // failure goes unreported.
                if (NetRequest.this.mErrorListener != null) {
                    NetRequest.this.mErrorListener.onErrorResponse(error);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, this.mSuccessCode);
        //设置请求重试机制
        if (this.mDefaultRetryPolicy != null) {
            // A policy supplied by the caller replaces the default completely.
            jsObjRequest.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            // The default is a 30000 ms timeout, one retry and a backoff multiplier of 1.0. Volley
            // grows the timeout by 30000 × 1.0, so the single retry waits up to 60000 ms before
            // the error listener is called.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000, 1, 1.0f));
        }

        // log texts are built but not written anywhere
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodInfo = StringDecoder.decode("") + NetRequest.this.mMethod;
        String urlInfo = StringDecoder.decode("") + NetRequest.this.mRequestUrl;
        if (mRequestArray != null) {
            String arrayInfo = StringDecoder.decode("") + mRequestArray.toString();
        } else {
            String dataInfo = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
        }
        String headInfo = StringDecoder.decode("") + requestTransform;
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The request comes back unqueued. request and requestOpen add it to mRequestQueue.
        return jsObjRequest;
    }

    /**
     * 添加一个请求
     */
    public final void request() {
        int i = 0;
        try {
            // The header is signed with the non-open scheme. If a JSONException is thrown while
            // the header is built, it is printed and nothing is queued, so neither listener is
            // ever called.
            final Request<?> jsonRequest = createRequest(transformHearer(false),
                    transformJson());
            mRequestQueue.add(jsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (; i < 10; i++) {
        }
    }

    /**
     * 添加一个请求
     */
    public final void requestOpen() {
        try {
            // Follows the same flow as request, but transformHearer(true) signs the header with
            // signOpenJsonRequest. Failure handling is identical.
            final Request<?> jsonRequest = createRequest(transformHearer(true),
                    transformJson());
            mRequestQueue.add(jsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 构造请求头
     *
     * @return 返回构造好的请求头
     */
    protected String transformHearer(boolean isOpenApi) throws JSONException {

        // The base header fields come from NetSeverUtils.getPheadJson. The steps below add entries
        // to this object in place.
        JSONObject head = NetSeverUtils.getPheadJson(mContext);
        // The current time is put into the header before signing, so it is part of the object
        // handed to the signer.
        head.put(StringDecoder.decode(""), System.currentTimeMillis());
        String signature;
        if (isOpenApi) {
            signature = EncodeUtils.signOpenJsonRequest(head);
        } else {
            signature = EncodeUtils.signJsonRequest(head);
        }

        // The signature is stored only after signing, so it is not part of the object that was
        // signed.
        head.put(StringDecoder.decode(""), signature);

        // Runs on the complete header, including the timestamp and signature, just before it is
        // serialized. Whatever it puts into the object ends up in the returned text.
        SecureVerifier.SecureVerifyAdHead(head);

        // The header leaves here as a JSON string, and createRequest passes it to
        // QuavafenJsonObjectRequest alongside the body.
        String headText = head.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return headText;
    }

    protected JSONObject transformJson() {
        JSONObject body;
        // The array wins only when it is non-empty. For example, JsonArray(new JSONArray())
        // together with Json(obj) sends a body built from obj.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            body = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            // For an instance made by build, mRequestData is never null here, because build
            // replaces a missing object with an empty one.
            body = NetSeverUtils.getParamJsonObject(this.mRequestData);
        }
        for (int i = 0; i < 10; i++) {
        }
        return body;
    }

    /**
     * NetRequest构造器
     */
    public static class NetRequestBuilder {
        /**
         * The method stays POST unless Method is called.
         */
        private int mMethod = Request.Method.POST;
        /**
         * createRequest passes this as the last argument to QuavafenJsonObjectRequest. It is 0
         * unless SuccessCode overrides it.
         */
        private int mSuccessCode = 0;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private Context mContext;
        private RequestQueue mRequestQueue;

        /**
         * The constructor is private, so builders come only from createBuilder, which also
         * attaches the request queue.
         */
        private NetRequestBuilder(Context context) {
            this.mContext = context;
        }

        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            for (int i = 0; i < 10; i++) {
            }
            return builder;
        }

        /**
         * 设置json请求参数
         *
         * @param data 请求参数 JSONObject类型
         */
        public NetRequestBuilder Json(JSONObject data) {
            // A non-empty array set through JsonArray takes precedence over this object as the
            // body.
            this.mRequestData = data;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * 设置json请求参数
         *
         * @param array 请求参数 JSONArray类型
         */
        public NetRequestBuilder JsonArray(JSONArray array) {
            // This array is used as the body only if it holds at least one element when the
            // request is sent.
            this.mRequestArray = array;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * 设置请求方式
         * methodCode 请求方式
         * Request.Method.GET
         * Request.Method.DEPRECATED_GET_OR_POST
         * Request.Method.POST
         * Request.Method.PUT
         * Request.Method.DELETE
         * Request.Method.HEAD
         * Request.Method.OPTIONS
         * Request.Method.TRACE
         * Request.Method.PATCH
         */
        public NetRequestBuilder Method(int methodCode) {
            // The value is not checked. It goes straight to Volley as the HTTP method constant.
            this.mMethod = methodCode;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * 设置请求url
         *
         * @param requestUrl 请求url
         */
        public NetRequestBuilder Url(String requestUrl) {
            // The URL is required. build throws if Url was never called or was given null.
            this.mRequestUrl = requestUrl;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * json请求成功的返回监听
         *
         * @param listener Json请求成功的返回监听
         */
        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            // If this is left null, successful responses reach no callback.
            this.mListener = listener;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * json请求失败的返回监听
         *
         * @param errorListener 请求失败的返回监听
         */
        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            // If this is left null, failed requests reach no callback.
            this.mErrorListener = errorListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 设置请求成功的状态码
         *
         * @param successCode 请求成功的状态码
         */
        public NetRequestBuilder SuccessCode(int successCode) {
            // The code is stored as given, and createRequest hands it to the request object.
            this.mSuccessCode = successCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 设置请求重试机制
         *
         * @param defaultRetryPolicy 设置请求重试机制
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            // Passing null here makes createRequest fall back to its 30000 ms default policy.
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * 构造请求参数
         *
         * @return mNetRequest
         */
        public NetRequest build() {
            // A missing object body becomes an empty JSONObject, so transformJson always has a
            // non-null object to fall back on when no array is used.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // The URL is the only mandatory setting. Method, success code and retry policy have
            // defaults, and the listeners are null-checked.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw exception;
            }
            // Each call creates a new NetRequest from the current settings. The JSON objects and
            // listeners are shared by reference, so later edits to them also show up in requests
            // that were already built.
            NetRequest request = new NetRequest(this);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return request;
        }
    }

}
