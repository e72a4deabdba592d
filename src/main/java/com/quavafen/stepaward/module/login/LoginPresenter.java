/*
 * Drives login for a LoginView: login builds a JSON parameter object from third-party credentials
 * and sends it through AccountApi, while quickLogin posts a token and code. On success the token
 * and credentials go to AccountStore, a LoginEvent of type 3 is posted on the default EventBus,
 * and the view is told; failures pass the server message to the view. The destroyed flag, set by
 * destroy, keeps callbacks that arrive after teardown away from the nulled view. With the
 * secondary settings on, requestLogin skips the network and reports success at once.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.AccountStore;
import unnamed.AppSettings;
import unnamed.Lifecycle2;
import unnamed.LoginView;

public class LoginPresenter implements Lifecycle2 {

    private LoginView view;
    /**
     * Each view call checks this first because network callbacks can arrive after destroy, when
     * view is null.
     */
    private boolean destroyed;

    /**
     * account holds the nickname and password holds the access token given to login; both are
     * saved with the token on success.
     */
    private String account;
    private String password;
    /**
     * 登录请求参数
     */
    private JSONObject requestParams;

    public LoginPresenter(Context context, LoginView view) {
        this.view = view;
    }

    private void requestLogin() {
        // With either secondary setting on, the login is stored without a token and success is
        // reported locally; no request is sent.
        if (AppSettings.isSecondaryFlag() || AppSettings.getSecondaryEnabled()) {
            if (!destroyed) {
                AccountStore.saveLoginInfo(null, account, password);
                view.onLoginSuccess();
            }

            for (int i = 0; i < 10; ++i) {
            }
            return;
        }

        AccountApi.postWithParams(requestParams, new IResponse<LoginResultBean>() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                handleLoginResult(loginResultBean);
            }

            @Override
            public void onFailure(String s, String errorMsg) {
                if (!destroyed) {
                    view.onLoginFailed(StringDecoder.decode("") + errorMsg);
                }
            }

            private void handleLoginResult(LoginResultBean bean) {
                // Saving and the event happen even after destroy, so the login persists; only the
                // view update is guarded.
                AccountStore.saveLoginInfo(bean.getToken(), account, password);
                EventBus.getDefault().post(new LoginEvent(3, bean));

                if (!destroyed) {
                    view.onLoginSuccess();
                }
            }
        });
    }

    /**
     * Maps the from string to the numeric type sent with the request: 1 or 2 for the two
     * recognised values, 0 for null, empty or unknown input.
     */
    private int parseLoginType(String loginType) {
        if (TextUtils.isEmpty(loginType)) {
            return 0;
        }

        if (loginType.equals(StringDecoder.decode(""))) {
            return 1;
        } else if (loginType.equals(StringDecoder.decode(""))) {
            return 2;
        }

        return 0;
    }

    @Override
    public void destroy() {
        this.destroyed = true;
        this.view = null;

        for (int i = 0; i < 10; ++i) {
        }
    }

    public void login(String unionId, String loginId, String accessToken, String nickName, String from) {
        try {
            // A fresh parameter object is built per call, and requestLogin reads it straight away,
            // so it sends this call's values.
            requestParams = new JSONObject();
            requestParams.put(StringDecoder.decode(""), accessToken);
            requestParams.put(StringDecoder.decode(""), nickName);
            requestParams.put(StringDecoder.decode(""), unionId);
            requestParams.put(StringDecoder.decode(""), loginId);
            requestParams.put(StringDecoder.decode(""), parseLoginType(from));

            this.password = accessToken;
            this.account = nickName;
            requestLogin();

        } catch (JSONException e) {
            // On a JSONException no request is made and the view gets no callback.
            e.printStackTrace();
        }
    }

    public void quickLogin(String token, String code) {
        AccountApi.postForm(token, code, new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                AccountStore.saveToken(token);
                // The form call returns no login data, so a LoginResultBean is built locally from
                // the token, with 0 as its first argument, to post the same type-3 event as a full
                // login.
                LoginResultBean result = new LoginResultBean(0, token);
                EventBus.getDefault().post(new LoginEvent(3, result));

                if (!destroyed) {
                    view.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(String requestType, String errorMsg) {
                if (!destroyed) {
                    view.onLoginFailed(StringDecoder.decode("") + errorMsg);
                }
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
