/*
 * Sends a BaseRequest's NetworkRequest through one shared Volley queue and hands the decoded body,
 * or a mapped error, to an IResponse. execute converts the method, URL, params and headers into a
 * CustomJsonRequest and queues it. On success the JSON body is parsed with fastjson into a
 * ResponseBean, using a list or single type picked by whether a certain field holds an array. A
 * parse exception becomes a ParseError sent down the same failure path as network errors. A null
 * IResponse makes both paths silent.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseRequest;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.CustomJsonRequest;
import com.obraren.tool.network.volley.ErrorMapper;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyNetworkClient extends BaseRequest {

    /**
     * Created once when the class loads and shared by every instance, so CommonApp must already
     * hold a context at that point.
     */
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getContext());

    private <T> void deliverSuccess(IResponse<T> response, ResponseBean<T> responseBean) {
        if (response != null) {
            response.onSuccess(responseBean.data);
        }
    }

    private void deliverFailure(IResponse response, VolleyError error) {
        deliverError(response, error);
    }

    private <T> void deliverError(IResponse<T> response, VolleyError error) {
        if (response != null) {
            // ErrorMapper turns the Volley error into a pair of strings that become the two
            // onFailure arguments.
            Pair errorPair = ErrorMapper.toErrorPair(error);
            response.onFailure((String) errorPair.first, (String) errorPair.second);
        }
    }

    private JSONObject toJson(HashMap<String, Object> object) {
        JSONObject jsonObject = new JSONObject();
        if (object != null) {
            Set<String> keys = object.keySet();
            for (String key : keys) {
                try {
                    // A value JSONObject rejects is logged and skipped while the other keys still
                    // go in; a null map gives an empty body.
                    jsonObject.put(key, object.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    private void parseResponse(IResponse response, JSONObject responseObject) {
        try {
            ParameterizedType responseType;
            // A field holding a JSONArray selects the list response type; any other body uses the
            // single type.
            if (responseObject.has(StringDecoder.decode("")) && responseObject.get(StringDecoder.decode("")) instanceof JSONArray) {
                responseType = resolveListResponseType(response);
            } else {
                responseType = resolveResponseType(response);
            }
            // Only the bean's data field reaches onSuccess.
            deliverSuccess(response, JSON.parseObject(responseObject.toString(), responseType));
        } catch (Exception e) {
            e.printStackTrace();
            deliverError(response, new ParseError());
        }
    }

    /**
     * A request filter that matches every request.
     */
    private final RequestQueue.RequestFilter acceptAllFilter = request -> true;

    @Override
    public <T> NetworkCall execute(NetworkRequest request, final IResponse<T> response) {
        CustomJsonRequest jsonRequest = new CustomJsonRequest(toVolleyMethod(request.getMethod()),
                applyKey(request.getUrl()), toJson(request.getParams()), applyParams(request.getHeaders()), jsonObject -> {
            parseResponse(response, jsonObject);
        }, volleyError -> {
            deliverFailure(response, volleyError);
        });
        requestQueue.add(jsonRequest);
        // The client itself is returned as the call handle.
        return this;
    }

    /**
     * Maps codes 1 to 4 onto GET, POST, PUT and DELETE; any other code falls back to TRACE, so 0
     * or 5 sends a TRACE request.
     */
    private int toVolleyMethod(int netowrkMethod) {
        switch (netowrkMethod) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return Request.Method.TRACE;
        }
    }
}
