/*
 * Sends a JSON request through a BaseNetController's builder and turns the outcome into an
 * ApiResult passed to a Callback2. The body is filled by the caller's callback. A successful
 * response is parsed with Gson into the given model class, which is then marked successful. A
 * QuavafenServerError becomes a fresh model carrying the server's error code. Any other failure
 * gives ApiResult.failure().
 */
package com.xm.ark.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.Callback2;

public class RequestUtil {

    /**
     * With a null body this returns an empty object. If the body callback throws, the exception is
     * printed and the partly filled object is still sent.
     */
    private static JSONObject creatParameter(@Nullable Callback2<JSONObject> body) {
        JSONObject parameter = new JSONObject();
        if (body != null) {
            try {
                body.accept(parameter);
                return parameter;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parameter;
    }

    public static <T> void post(Object object, String suffixUrl, final Class<T> model, Callback2<JSONObject> body, Callback2<ApiResult<T>> callback) {
    }

    public static <T extends BaseModel> void request(BaseNetController controller, Object object, final int method, String suffixUrl, final Class<T> model, @Nullable Callback2<JSONObject> body, @NonNull final Callback2<ApiResult<T>> callback) {
        controller.requestBuilder()
                .Url(controller.getUrl(suffixUrl))
                .Json(creatParameter(body))
                .Success(new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            // A parse exception here is caught below and reported to the callback
                            // as failure.
                            T md = gson.fromJson(response.toString(), model);
                            md.setSuccess(true);
                            callback.accept(ApiResult.success(model.cast(md)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ApiResult.failure());
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // This case is delivered as ApiResult.success, holding a model whose
                        // success flag is false and whose code is set. Callers must therefore
                        // check the model's flag, not only the ApiResult.
                        if (error instanceof QuavafenServerError) {
                            try {
                                QuavafenServerError ex = (QuavafenServerError) error;
                                // newInstance needs an accessible no-argument constructor. If it
                                // throws, the exception is printed and control falls through to
                                // the failure callback.
                                T instance = model.newInstance();
                                instance.setCode(ex.getErrorCode());
                                instance.setSuccess(false);
                                callback.accept(ApiResult.success(model.cast(instance)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        callback.accept(ApiResult.failure());
                    }
                })
                .Method(method)
                .build().request();
    }

}
