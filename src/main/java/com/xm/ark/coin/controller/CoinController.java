/*
 * Singleton over UserNetController that fetches the user's info and changes their coins, turning
 * each JSON answer into a UserInfoBean for both the EventBus and an optional listener. Only
 * fetchUserInfo posts the fetching event 1 before its request; coin changes post just 2 or 3 when
 * their answer comes.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The user's coins on the project's servers (through {@link UserNetController}): fetches the user's info, adds and
 * subtracts coins. Each answer is the user's info as it then stands; it goes to the caller's listener and is posted as
 * a {@link UserEvent} (1 fetching, 2 fetched with the {@link UserInfoBean}, 3 failed).
 */
public class CoinController {
    private static volatile CoinController instance;
    private final UserNetController netController;

    private CoinController(Context context) {
        netController = new UserNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field builds one instance; the context is used only
     * by the first call, and only its application context is kept.
     */
    public static CoinController getInstance(Context context) {
        if (instance == null) {
            synchronized (CoinController.class) {
                if (instance == null) {
                    instance = new CoinController(context);
                }
            }
        }
        return instance;
    }

    public void fetchUserInfo() {
        fetchUserInfo(null);
    }

    public void fetchUserInfo(ICommonRequestListener<UserInfoBean> listener) {
        EventBus.getDefault().post(new UserEvent(1));
        netController.fetchDefault(response -> deliver(response, listener), error -> fail(error, listener));
    }

    public void addCoin(int coin, int source, String description, ICommonRequestListener<UserInfoBean> listener) {
        netController.postTriple(coin, source, description,
                response -> deliver(response, listener), error -> fail(error, listener));
    }

    /**
     * There is no listener, so callers learn the result only from the UserEvent posted on the
     * EventBus.
     */
    public void subtractCoin(int coin, int source, String description) {
        netController.postWithOptionalValue(coin, source, description, response -> deliver(response, null),
                error -> fail(error, null));
    }

    private void deliver(JSONObject response, ICommonRequestListener<UserInfoBean> listener) {
        // A null response still posts event 2 and calls onSuccess, with a null UserInfoBean.
        UserInfoBean userInfo = response == null ? null : JSON.parseObject(response.toString(), UserInfoBean.class);
        EventBus.getDefault().post(new UserEvent(2, userInfo));
        if (listener != null) {
            listener.onSuccess(userInfo);
        }
    }

    private void fail(VolleyError error, ICommonRequestListener<UserInfoBean> listener) {
        EventBus.getDefault().post(new UserEvent(3));
        if (listener != null) {
            // The listener gets the error's message, or null when the error itself is null.
            listener.onFail(error == null ? null : error.getMessage());
        }
    }
}
