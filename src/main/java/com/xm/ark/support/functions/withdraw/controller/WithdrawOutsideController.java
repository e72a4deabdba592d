/*
 * Builds and sends one withdraw-service POST at a time through a fluent chain. newRequest()
 * creates a fresh builder and body, param(), success() and fail() fill them, and withdraw(),
 * withdrawTasks() or customizeWithdrawApply() sends the request. All of these share the builder
 * and params fields, so two chains interleaved on one instance write into the same request. send()
 * clears both fields, so each request needs its own newRequest(); calling param() or a send method
 * without it throws NullPointerException.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {


    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return  StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String sec) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), sec);
    }

    private NetRequest.NetRequestBuilder builder;
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;
    private JSONObject params;

    public WithdrawOutsideController newRequest() {
        builder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    /**
     * A value org.json rejects, such as Double.NaN, throws JSONException; it is caught, the entry
     * is dropped and the chain goes on.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        return this;
    }

    public WithdrawOutsideController success(ResultListener<JSONObject> callback) {
        // A null callback returns before the builder check, so success(null) never throws, even
        // before newRequest().
        if (null == callback) {
            return this;
        }
        checkNotNull(builder);
        this.successListener = callback;
        // The wrapper reads the successListener field when the reply arrives, so a later success()
        // call on this instance replaces the callback of a request still in flight.
        builder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (successListener != null) {
                    successListener.onResult(jsonObject);
                }
            }
        });
        return this;
    }

    public WithdrawOutsideController fail(ResultListener<WithdrawError> callback) {
        if (null == callback) {
            return this;
        }
        checkNotNull(builder);
        this.failListener = callback;
        builder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (failListener != null) {
                    // Every failure is reported with code 11 and the Volley error's message, which
                    // can be null.
                    failListener.onResult(new WithdrawError(
                            11,
                            volleyError.getMessage()));
                }
            }
        });
        return this;
    }

    @Override
    public void withdraw() {
        checkNotNull(builder);
        String subUrl = StringDecoder.decode("");
        String realUrl = getNewUrl(subUrl);
        send(realUrl);
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(builder);
        String subUrl = StringDecoder.decode("");
        String realUrl = getNewUrl(subUrl);
        send(realUrl);
    }

    @Override
    public void customizeWithdrawApply( int withdrawCoin, double withdrawAmount, int type) {
        // A null title makes TextUtils.isEmpty true below, so no title field is sent.
        customizeWithdrawApply(null, withdrawCoin, withdrawAmount, type);
    }

    @Override
    public void customizeWithdrawApply(String taskTitle, int withdrawCoin, double withdrawAmount, int type) {
        checkNotNull(builder);

        String subUrl = StringDecoder.decode("");
        String realUrl = getNewUrl(subUrl);

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), withdrawCoin);
            jsonParam.put(StringDecoder.decode(""), withdrawAmount);
            jsonParam.put(StringDecoder.decode(""), type);

            if (!TextUtils.isEmpty(taskTitle)) {
                jsonParam.put(StringDecoder.decode(""), taskTitle);
            }

            // The coin, amount, type and optional title are serialized and then AES-encrypted by
            // AESUtils. The result is stored as one entry in params next to any param() entries.
            String content = jsonParam.toString();
            String encrypt = AESUtils.encrypt(content);

            this.params.put(StringDecoder.decode(""), encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the try block failed, so the request can go out without the encrypted
        // entry.
        send(realUrl);
    }

    /**
     * 真正发出网络请求
     */
    private void send(String realUrl) {
        builder.Method(Request.Method.POST)
                .Url(realUrl)
                .Json(params)
                .build()
                .request();

        // Clearing both fields forces a new newRequest() before the next send; the listener fields
        // are kept.
        builder = null;
        params = null;
    }

    /**
     * Checks both the builder and the params field, whatever its parameter name says.
     */
    private void checkNotNull(@Nullable Object builder) {
        if (null == builder) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }
}
