/*
 * Sends the same JSON request as QuavafenJsonObjectRequest but replaces the body with the bytes
 * returned by FileUtil.getGZIPBytes, and adds one fixed header on top of whatever headers the
 * parent builds. Response parsing and status-code handling are inherited unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        super(method, url, jsonRequest, headerStr, listener, errorListener);

    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener
            , int successCode) {

        super(method, url, jsonRequest, headerStr, listener, errorListener, successCode);

    }

    /**
     * 压缩请求body体,这里的body体就是请求参数json
     */
    @Override
    public byte[] getBody() {
        //用用gzip压缩
        byte[] gzipContent = FileUtil.getGZIPBytes(super.getBody());
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        // The parent body is the serialized JSON request; Volley writes whatever getBody returns,
        // so the gzip bytes are what goes on the wire.
        return gzipContent;
    }


    /**
     * 在父类header基础上增加一项
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // 父类可能返回不可修改的空map
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            // equals(Collections.emptyMap()) matches any empty map, so an empty parent result is
            // always swapped for a writable HashMap; a non-empty parent map is the fresh HashMap
            // built in the parent's getHeaders and is written to directly.
            headers = new HashMap<>();
        }
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return headers;
    }
}
