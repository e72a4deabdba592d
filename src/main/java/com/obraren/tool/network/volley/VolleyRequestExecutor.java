/*
 * A Volley-backed handler. execute turns a NetworkRequest into a CustomJsonRequest, queues it, and
 * returns the executor itself as the call handle. The body wraps all params under one decoded key,
 * the method code is mapped to a Volley verb, and the URL and headers pass through BaseRequest's
 * hooks. fastjson parses each reply into a ResponseBean, whose type depends on whether a decoded
 * field holds a JSON array, and only the bean's data reaches onSuccess. Transport errors and parse
 * failures reach onFailure through ErrorMapper.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseRequest;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkCall;
import unnamed.NetworkRequest;

/**
 * 网络类
 */
public class VolleyRequestExecutor extends BaseRequest {

    private final RequestQueue.RequestFilter requestFilter = (request) -> true;
    private final RequestQueue queue;

    public VolleyRequestExecutor(Application app) {
        // Each executor owns one queue, and Volley's default delivery runs the listeners on the
        // main thread.
        queue = Volley.newRequestQueue(app);
    }

    /**
     * If the parsed reply has no data field, onSuccess receives null.
     */
    private <T> void deliverSuccess(IResponse<T> callback, ResponseBean<T> data) {
        if (callback != null) {
            callback.onSuccess(data.data);
        }
    }

    private void deliverError(IResponse callback, VolleyError error) {
        deliverFailure(callback, error);
    }

    private <T> void deliverFailure(IResponse<T> callback, VolleyError error) {
        if (callback != null) {
            Pair<String, String> p = ErrorMapper.toErrorPair(error);
            callback.onFailure(p.first, p.second);
        }
    }

    /**
     * For example, params {page: 1} become {K: {page: 1}}, where K is the decoded key, and null
     * params give {K: {}}. org.json drops entries whose value is null, and a failed put is logged
     * and skipped.
     */
    private JSONObject buildRequestBody(HashMap<String, Object> params) {
        JSONObject object = new JSONObject();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                try {
                    object.put(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 将请求信息中的请求方式编号转换为 Volley 的请求方式
    private int mapMethod(int method) {
        int volleyMethod;
        switch (method) {
            case 1: {
                volleyMethod = Request.Method.GET;
                break;
            }
            case 2: {
                volleyMethod = Request.Method.POST;
                break;
            }
            case 3: {
                volleyMethod = Request.Method.PUT;
                break;
            }
            case 4: {
                volleyMethod = Request.Method.DELETE;
                break;
            }
            // Any other code, such as 0 or 5, becomes TRACE.
            default: {
                volleyMethod = Request.Method.TRACE;
            }
        }
        return volleyMethod;
    }

    private void parseResponse(IResponse callback, JSONObject response) {
        try {
            // isList stays true only if the field exists and holds a JSONArray. An object or a
            // JSON null value there makes it false.
            boolean isList = response.has(StringDecoder.decode(""));
            if (isList) {
                Object subData = response.get(StringDecoder.decode(""));
                if (subData != null && subData instanceof JSONArray) {
                    isList = true;
                } else {
                    isList = false;
                }
            }

            // An array picks ResponseBean<List<E>>; otherwise the type is ResponseBean<X>, where X
            // is the type argument of the callback's IResponse<X>.
            ParameterizedType responseType = isList ? resolveListResponseType(callback) : resolveResponseType(callback);
            // The org.json reply is serialized back to text and parsed again by fastjson. A
            // failure in either library is reported as a ParseError.
            ResponseBean<?> bean = JSON.parseObject(response.toString(), responseType);
            deliverSuccess(callback, bean);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            deliverFailure(callback, new ParseError());
        } catch (JSONException e) {
            e.printStackTrace();
            deliverFailure(callback, new ParseError());
        }
    }

    @Override
    public <T> NetworkCall execute(NetworkRequest request, IResponse<T> callback) {
        String url = applyKey(request.getUrl());
        JSONObject body = buildRequestBody(request.getParams());
        int volleyMethod = mapMethod(request.getMethod());
        // Both listeners capture the callback, and Volley calls one of them when the request
        // finishes.
        Response.Listener<JSONObject> responseListener = response -> parseResponse(callback, response);
        Response.ErrorListener errorListener = error -> deliverError(callback, error);
        CustomJsonRequest jsonRequest = new CustomJsonRequest(volleyMethod, url, body, applyParams(request.getHeaders()), responseListener, errorListener);
        queue.add(jsonRequest);
        // Returns this executor rather than the queued request, so every call made through it gets
        // the same handle.
        return this;
    }

}
