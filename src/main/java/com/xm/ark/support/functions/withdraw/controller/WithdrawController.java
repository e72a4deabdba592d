/*
 * Runs the user's withdraw request through one process-wide instance and reports its progress on
 * the default EventBus. withdraw() reads the user identity from AdCoreFacade, posts a
 * WithdrawEvent with code 1, and then hands the call to WithdrawNetController. On success the
 * reply is parsed into a WithdrawBean and posted with code 2; on failure code 3 is posted.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {

    /**
     * Only the application context is kept, because the instance sits in a static field for the
     * life of the process.
     */
    private Context applicationContext;
    private WithdrawNetController netController;

    private static volatile WithdrawController instance;

    private WithdrawController(Context context) {
        this.applicationContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());

    }


    /**
     * Double-checked creation on the volatile field; only the first call uses the context, and
     * later arguments are ignored.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }

        return instance;
    }


    public void withdraw() {
        String userIdentify = AdCoreFacade.getUserIdentify();

        EventBus.getDefault().post(new WithdrawEvent(1));

        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);

                EventBus.getDefault().post(new WithdrawEvent(2, bean));

                // The event is posted first either way; a toast follows only when the server sent
                // a non-empty message.
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.makeText(applicationContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared handler sees the error before listeners get code 3.
                NetErrorHandler.handleNetError(applicationContext, error);

                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }

}
