/*
 * A Volley JSON-object request with a 10 s timeout and no retries. It builds its headers from
 * RequestBuilder's params plus the caller's headers. A reply counts as a failure unless a boolean
 * flag in it is true. On failure, three fields of the reply are read into state, code and msg,
 * wrapped in a CommonServerError and sent through deliverError. Volley's base implementation then
 * passes that error to the error listener.
 */
package com.obraren.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的JSONObject的请求处理类
 * 通过这个类统一处理每个请求的请求头
 */
public class CustomJsonRequest extends JsonObjectRequest {

    /**
     * Caller headers merged into the single header value; may be null.
     */
    private final HashMap<String, String> headers;
    /**
     * url and body are kept only for the text built in deliverError and deliverResponse.
     */
    private String url;
    private JSONObject body;

    public CustomJsonRequest(int method, String url, JSONObject jsonRequest, HashMap<String, String> headers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;
        setupRetryPolicy();
    }

    private void setupRetryPolicy() {
        int socketTimeout = 10000;//10S表示请求超时时间
        // Arguments are a 10000 ms initial timeout, 0 retries and a 0 backoff multiplier, so the
        // request fails after a single timed-out attempt.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 0);
        setRetryPolicy(policy);
    }


    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The base call hands the error to the error listener given to the constructor.
        super.deliverError(error);
        String str = String.format(StringDecoder.decode(""), url, headers, error.toString());
        StringDecoder.decode("");
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + url;
        if (body != null) {
            StringDecoder.decode("");
            str += StringDecoder.decode("") + body.toString();
        }
        StringDecoder.decode("");
        str += StringDecoder.decode("") + response.toString();
        // optBoolean returns false when the key is absent, so replies without the flag take the
        // error path.
        boolean success = response.optBoolean(StringDecoder.decode(""));

        if (success) {
            super.deliverResponse(response);
        } else {
            int state = response.optInt(StringDecoder.decode(""));
            int code = response.optInt(StringDecoder.decode(""));
            String msg = response.optString(StringDecoder.decode(""));
            CommonServerError error = new CommonServerError(response.toString());
            error.setCode(state);
            // A code of 0 or a missing code falls back to state. For example, state 401 with no
            // code gives errorCode 401, while state 401 with code 1002 gives 1002.
            error.setErrorCode(code == 0 ? state : code);
            error.setToastMsg(msg);
            // Goes through this class's own override, so the listener receives the server error
            // the same way it receives transport errors.
            deliverError(error);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // If RequestBuilder returns null, the request is failed and cancelled, and an empty header
        // map is returned.
        JSONObject headerObject = RequestBuilder.buildParams(Utils.getApp());
        if (headerObject == null) {
            deliverError(new VolleyError(StringDecoder.decode("")));
            cancel();
            return new HashMap<>();
        }

        if (headers != null) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                try {
                    // Caller headers are put after the built params, so the caller's value
                    // replaces any clashing key.
                    headerObject.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        HashMap<String, String> headerMap = new HashMap<>();
        String content = headerObject.toString();
        StringDecoder.decode("");
        String text = StringDecoder.decode("") + content;


        // All headers go out as one header whose value is the text of the merged JSON object.
        headerMap.put(StringDecoder.decode(""), content);
        return headerMap;
    }

}
