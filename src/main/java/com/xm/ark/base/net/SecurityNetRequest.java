/*
 * Builds encrypted JSON requests: requestBuilder returns a SecurityBuilder bound to the shared
 * request queue, build checks the URL and creates a SecurityNetRequest, and createRequest turns it
 * into a SecurityJsonObjectRequest. That inner request sends EncodeUtils.encryptV3 of the JSON
 * body, decrypts each raw response with decryptV3 and unwraps the status envelope in
 * deliverResponse. On success the extracted string travels back through a String listener that
 * parses it into a JSONObject for the caller's mListener. Server codes, parse failures and
 * decryption errors all end at mErrorListener.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {

        super(builder);
        // Replaces the inherited success code with 0 from SecurityJsonObjectRequest; createRequest
        // passes it to each request it builds.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {

        // The builder is bound to the queue from NetWorker.getRequestQueue rather than a queue of
        // its own.
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return builder;
    }


    @Override
    protected Request<?> createRequest(final String header, JSONObject requestBody) {



        Request<String> request;
        // Success path: the parsed JSONObject is forwarded to the caller's mListener when one was
        // set; with a null mListener the result is dropped.
        Response.Listener<JSONObject> listener = response -> {
            if (LogUtils.isLogEnable()) {
                String data = mRequestData != null ? mRequestData.toString() : "";

                data = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + mMethod
                        + StringDecoder.decode("") + StringDecoder.decode("") + mRequestUrl
                        + StringDecoder.decode("") + StringDecoder.decode("") + data
                        + StringDecoder.decode("") + StringDecoder.decode("") + header
                        + StringDecoder.decode("") + StringDecoder.decode("") + (response != null ? response.toString() : "")
                        + StringDecoder.decode("") + StringDecoder.decode("");
            }

            if (mListener != null) {
                mListener.onResponse(response);
            }

            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        };

        // Error path: receives every failure the inner request reports, including network errors,
        // JSON errors from its String listener, QuavafenServerError and ParseError.
        Response.ErrorListener errorListener = e -> {
            if (LogUtils.isLogEnable()) {
                String data = mRequestData != null ? mRequestData.toString() : "";

                data = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + mMethod
                        + StringDecoder.decode("") + StringDecoder.decode("") + mRequestUrl
                        + StringDecoder.decode("") + StringDecoder.decode("") + data
                        + StringDecoder.decode("") + StringDecoder.decode("") + header
                        + StringDecoder.decode("") + StringDecoder.decode("") + (e != null ? e.getMessage() : "")
                        + StringDecoder.decode("") + StringDecoder.decode("");
            }

            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(e);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        };

        // Both listeners passed here are non-null lambdas, so the inner request calls
        // errorListener without a null check.
        request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, requestBody, header, listener, errorListener, mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            //请求超时时间、尝试次数
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            String data;
            if (mRequestArray != null) {
                data = StringDecoder.decode("") + StringDecoder.decode("") + mRequestArray.toString();
            } else {
                data = StringDecoder.decode("") + StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
            }

            data = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + mMethod
                    + StringDecoder.decode("") + StringDecoder.decode("") + mRequestUrl
                    + data
                    + StringDecoder.decode("") + StringDecoder.decode("") + header
                    + StringDecoder.decode("") + StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return request;
    }


    private static class SecurityBuilder extends AbstractNetRequestBuilder {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public AbstractNetRequest build() {
            // build only forwards to build_2, which returns the concrete SecurityNetRequest type.
            SecurityNetRequest r = build_2();
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return r;
        }

        public SecurityNetRequest build_2() {
            /**如果requestData为空，则初始化为空*/
            if (mRequestData == null) {
                // Missing request data becomes an empty JSON object rather than null.
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                // A null URL fails fast here, before any SecurityNetRequest is constructed.
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            SecurityNetRequest r = new SecurityNetRequest(this);
            for (int i = 0; i < 10; i++) {}
            return r;
        }

    }

    //加密的request
    private static class SecurityJsonObjectRequest extends JsonRequest {
        /**
         * 接口成功的状态码
         */
        private int mSuccessCode = 0;

        public static final int STATUS_SUCCESS = 0;
        /**
         * Header JSON text with one key stripped; getHeaders sends it as a single header.
         */
        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                         final String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener
                , int successCode) {


            // The body is encryptV3 of the JSON text, so a null jsonRequest throws
            // NullPointerException here. JsonRequest treats the encrypted string as the request
            // body, so Volley sends that string rather than raw JSON.
            super(method, url, EncodeUtils.encryptV3(jsonRequest.toString()),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (listener != null) {
                                try {
                                    // Receives the string chosen in deliverResponse(String) and
                                    // parses it; text that is not a JSON object becomes a
                                    // VolleyError on the error listener instead of reaching the
                                    // caller.
                                    listener.onResponse(new JSONObject(response));
                                } catch (JSONException e) {
                                    errorListener.onErrorResponse(new VolleyError(e));
                                }
                            }
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                        }
                    }, errorListener);

            if (LogUtils.isLogEnable()) {
                String data = "";
                data = StringDecoder.decode("") + StringDecoder.decode("") + EncodeUtils.encryptV3(jsonRequest.toString());
            }
            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            try {
                // Same key stripping as in QuavafenJsonObjectRequest, but a JSONException is
                // ignored silently, leaving the raw header text in place.
                JSONObject j = new JSONObject(headerStr);
                if (j.has(StringDecoder.decode(""))) {
                    j.remove(StringDecoder.decode(""));
                    mHeaderStr = j.toString();
                }
            } catch (JSONException e) {
            }
        }


        //自己加的日志
        protected void deliverResponse(String response) {
            String logText = StringDecoder.decode("") + StringDecoder.decode("") + response;

            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 for a missing status field, which matches the default success
                // code 0.
                int code = jsonObject.optInt(StringDecoder.decode(""));

                if (code == mSuccessCode) {
                    // On success, the text of one field is delivered when it differs from a
                    // decoded comparison string; otherwise a fixed decoded string is delivered.
                    // Either way it goes through super.deliverResponse to the String listener,
                    // which has to parse it as a JSON object or report an error.
                    if ((jsonObject.optString(StringDecoder.decode("")) != null)
                            && !StringDecoder.decode("").equals(jsonObject.optString(StringDecoder.decode(""))
                    )) {
                        super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(code);
                    error.setMessage(message);

                    // A non-success code becomes a QuavafenServerError with the server's code and
                    // message, delivered to the error listener.
                    deliverError(error);
                }
            } catch (Exception e) {

                if (LogUtils.isLogEnable()) e.printStackTrace();

                //返回数据json解析异常
                ParseError err = new ParseError(e);
                // Runtime exceptions thrown further on by the caller's listener also land here and
                // are reported as a ParseError with the original stack trace; a JSONException in
                // the String listener is handled there instead.
                err.setStackTrace(e.getStackTrace());
                deliverError(err);
            }
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        }

        @Override
        protected void deliverResponse(Object response) {

            // Because the supertype is the raw JsonRequest, Volley calls this erased
            // deliverResponse(Object). The cast holds because parseNetworkResponse only ever
            // builds Response<String>, and each result is routed into the String overload above.
            deliverResponse((String) response);
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * SETTING  HEADER
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // As in QuavafenJsonObjectRequest, non-empty header text yields a map with exactly one
            // entry, and the parent headers are not added.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> params = new HashMap<>();
                //需要把请求的参数放在header中
                params.put(StringDecoder.decode(""), mHeaderStr);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                return params;
            }
            Map<String, String> m = super.getHeaders();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return m;
        }

        @Override
        public String getBodyContentType() {
            String string = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return string;
        }


        @Override
        protected Response<String> parseNetworkResponse(
                NetworkResponse response) {

            try {
                // new String uses the platform default charset before decryptV3; any failure in
                // decoding or decryption returns a ParseError, so deliverResponse never runs for
                // that response.
                String jsonString = new String(response.data);

                //返回数据解密

                String returnString = EncodeUtils.decryptV3(jsonString);

                // Cache headers come from the HTTP response as usual; the decrypted string is what
                // deliverResponse(Object) later receives.
                Response<String> responseBack = Response.success(returnString,
                        HttpHeaderParser.parseCacheHeaders(response));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                return responseBack;
            } catch (Exception e) {
                Response<String> responseBack = Response.error(new ParseError(e));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                return responseBack;
            }
        }
    }
}
