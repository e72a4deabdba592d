/*
 * Wraps Volley's JsonObjectRequest so the server's JSON envelope is unpacked before the caller
 * sees it. Each response body is passed through FileUtil.getUnZipString and parsed, then
 * deliverResponse compares the envelope's status code with the configured success code. A match
 * hands the nested data object to the success listener; any other code becomes a
 * QuavafenServerError, and parse or runtime failures become a ParseError, both on the error
 * listener. Headers are either a single entry carrying the cleaned header JSON string or the
 * parent's defaults.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类似于JsonObjectRequest实现
 */
public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * 成功状态码，服务器端判断
     */
    public static final int STATUS_SUCCESS = 0;

    /**
     * 服务器处理出错
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;

    /**
     * 逻辑处理出错
     */
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;

    public static final int STATUS_OVERDUE = -3;

    /**
     * 是否没有注册
     */
    public static final int STATUS_REGISTER = -4;

    /**
     * Header JSON text with one key stripped by the constructor; when non-empty, getHeaders sends
     * it as the value of a single header.
     */
    private String mHeaderStr;

    /**
     * 接口成功的状态码
     */
    private int mSuccessCode = STATUS_SUCCESS;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest
            , String headerStr
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener
            , int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = headerStr;
        try {
            // If headerStr is JSON containing the decoded key, that key is removed and the rest
            // re-serialized; text that is not valid JSON throws JSONException, which is only
            // printed, so mHeaderStr keeps the raw string.
            JSONObject j = new JSONObject(headerStr);
            if (j.has(StringDecoder.decode(""))) {
                j.remove(StringDecoder.decode(""));
                mHeaderStr = j.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest
            , String headerStr
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * 自己添加的数据
     * 其他处理逻辑跟基类一致，只是加了一些判断
     */
    protected void deliverResponse(JSONObject response) {

        String logText = StringDecoder.decode("") + StringDecoder.decode("") + response;

        try {

            // optInt yields 0 for a missing or non-numeric field, so with the default success code
            // 0 a response with no status field counts as a success.
            int code = response.optInt(StringDecoder.decode(""));

            if (code == mSuccessCode) {
                // optJSONObject returns null when the field is absent or not an object, so the
                // listener can receive null. An exception thrown by the listener itself lands in
                // the catch below and is reported as a ParseError.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                String message = response.optString(StringDecoder.decode(""));
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(code);
                error.setMessage(message);

                // Volley's deliverError passes this QuavafenServerError, carrying the server code
                // and message, to the error listener.
                deliverError(error);
            }
        } catch (Exception e) {

            if (LogUtils.isLogEnable()) e.printStackTrace();

            //返回数据json解析异常
            ParseError err = new ParseError(e);
            // The ParseError takes the original stack trace so logs point at the failing parse or
            // listener line.
            err.setStackTrace(e.getStackTrace());
            deliverError(err);
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * SETTING BODY
     */
    @Override
    public byte[] getBody() {
        byte[] b = super.getBody();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return b;
    }

    @Override
    public String getBodyContentType() {
        String string = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return string;
    }

    /**
     * SETTING HEADER
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Non-empty header text replaces the parent's headers entirely: the returned map holds
        // exactly one entry and nothing from super.getHeaders is merged.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> params = new HashMap<String, String>();
            //需要把请求的参数放在header中
            params.put(StringDecoder.decode(""), mHeaderStr);
            for (int i = 0; i < 10; i++) {}
            return params;
        }
        Map<String, String> m = super.getHeaders();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return m;
    }

    /**
     * parseNetworkResponse
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {

        try {

            // Every body goes through FileUtil.getUnZipString before JSON parsing, whatever the
            // response headers say; any exception from unzipping or parsing is returned as a
            // ParseError, which Volley sends to the error listener instead of calling
            // deliverResponse.
            String jsonString = FileUtil.getUnZipString(response.data);

            Response<JSONObject> r = Response.success(new JSONObject(jsonString)
                    , HttpHeaderParser.parseCacheHeaders(response));
            for (int i = 0; i < 10; i++) {}
            return r;
        } catch (Exception e) {
            Response<JSONObject> r = Response.error(new ParseError(e));
            for (int i = 0; i < 10; i++) {}
            return r;
        }
    }
}
