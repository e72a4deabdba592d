/*
 * Fetches the sign-in info and delivers it to an ICommonRequestListener on the UI thread. getsIns
 * returns a shared instance that wraps one SignNetController. getSignInfo parses the JSON reply
 * into a SignInfoBean with fastjson and posts either onSuccess or onFail through
 * ThreadUtils.runInUIThread. A null listener is allowed: the request is still sent, but its result
 * is dropped.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

import org.json.JSONObject;

/**
 * 签到控制层
 */

 public class SignController {

    private Context appContext;
    private  final SignNetController netController;
    private static volatile SignController instance;

    /**
     * The constructor is public, so code can create instances beside the shared one, and each gets
     * its own SignNetController.
     */
    public SignController(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        netController = new SignNetController(this.appContext);
    }

    /**
     * Double-checked locking over the volatile instance field. Only the first caller's context is
     * used; later ones are ignored.
     */
    public static SignController getsIns(Context context) {
        if (instance == null) {
            synchronized (SignController.class) {
                if (instance == null) {
                    instance = new SignController(context);
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    public void getSignInfo(ICommonRequestListener<SignInfoBean> listener) {
        netController.requestSignInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Parsing happens on the response callback's thread, before the hop to the UI
                // thread; the resulting bean is captured by the Runnable.
                SignInfoBean bean = JSON.parseObject(response.toString(), SignInfoBean.class);

                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(bean);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the error's message string reaches the listener, and
                            // Throwable.getMessage may return null.
                            listener.onFail(error.getMessage());
                            for (int i = 0; i < 10; i++) {
                            }
                        }
                    });
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
