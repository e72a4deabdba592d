/*
 * Turns the sign-in dialog's network calls into EventBus events. A process-wide singleton owns one
 * SignDialogNetController, and each public method fires one request and turns the reply into a
 * typed event for subscribers. hasShowCloseAd and postDouble post status 0 before sending, then
 * status 1 with the parsed bean on success or status 2 on failure. postJddSignInThreeTimesAward
 * posts no start event; it reports 2 with a bean, or 3 for failure or an empty award. Callers
 * learn outcomes only through these events, since every method returns void.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到弹窗
 */
public class SignInDialogController {
    /**
     * volatile makes a thread that sees a non-null instance also see a fully constructed
     * controller, which the double-checked locking in getIns depends on.
     */
    private static volatile SignInDialogController instance;
    private Context appContext;
    private final SignDialogNetController netController;
    private SignInDialogController(Context appContext) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // an Activity.
        this.appContext = appContext.getApplicationContext();
        netController = new SignDialogNetController(this.appContext);
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two racing
     * threads from both constructing it. Only the first caller's context is used, and later
     * context arguments are ignored.
     */
    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    /**
     * 处理签到弹窗关闭广告的逻辑判断
     */
    public void hasShowCloseAd(int showCloseAdLimit) {
        // Status 0 is posted before the request goes out, so subscribers know a request is in
        // flight before any reply arrives.
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestShowCloseAd(showCloseAdLimit, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                // Status 1 carries the bean parsed from the whole response body.
                EventBus.getDefault().post(new SignInShowAdEvent(1, bean));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Status 2 carries no bean, and the VolleyError details are not forwarded to
                // subscribers.
                EventBus.getDefault().post(new SignInShowAdEvent(2));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

        });

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 签到双倍功能
     */
    public void postDouble() {
        //请求接口
        EventBus.getDefault().post(new SignInDataEvent(0));
        // Follows the same 0/1/2 event sequence as hasShowCloseAd, but uses SignInDataEvent and a
        // POST request.
        netController.requestDoubleSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInDoubleBean bean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, bean));
                for (int i = 0; i < 10; i++) {
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInDataEvent(2));
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 连续签到3次，领取奖励
     */
    public void postJddSignInThreeTimesAward() {
        netController.requestJddSignInAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInJddAwardBean bean = null;
                bean = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                // A null bean or a coin count of exactly 0 is reported as status 3, the same
                // status as a network failure. For example, a reply with coinCount 0 gives event
                // 3, and any non-zero count gives event 2 with the bean.
                if (bean == null || bean.getCoinCount() == 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, bean));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure uses status 3, so subscribers cannot tell a failed request from a
                // successful reply with no coins.
                EventBus.getDefault().post(new SignInJddDataEvent(3));

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
