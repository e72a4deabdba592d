/*
 * Implements the Alipay module service: sign-in authorization, payment, and opening a URI through
 * an intent. Sign-in first asks IUserService for an already bound Alipay user ID and, if there is
 * one, reports success at once. Otherwise it fetches a compressed sign string through
 * AliLoginNetController, decompresses it and may append a suffix. It then runs AuthTask on a
 * worker thread, parses the result with AuthResult, binds the IDs on the server and saves the user
 * ID to the account. Each stage records an AdCoreFacade event, and init must run before sign-in
 * because it creates the net controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {
    private static final String TAG = StringDecoder.decode("");

    /**
     * Null until init runs, then reused for every sign and bind request.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time in milliseconds of the last sign request, or 0 if none has been sent; it drives the
     * one-second throttle in getAiLoginSign.
     */
    private long aiLoginTime;
    @Override
    public void init(Application application) {
        super.init(application);
        // Built only after super.init, from mApplication.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void callAliLoginAuthorize(final Activity activity, final boolean reqAuth, IAliCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // Fast path: skips the network and the Alipay SDK, reports success with the stored ID and
        // records a binding event with no open ID.
        if (userService.hasBindAliInfo()) { // 已经绑定过支付宝信息
             bindingAliUserIdTrack(true, StringDecoder.decode(""), userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(aliLoginResult);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // On this path the callback is answered later and asynchronously, by one of the branches
        // in getAiLoginSign or aliLogin.
        getAiLoginSign(activity, reqAuth, callback); // 获取支付宝登录的签名
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void getAiLoginSign(final Activity activity, final boolean reqAuth, final IAliCallback callback) {
        int i = 0;
        // Throttle: with aiLoginTime at 10000 and a call at 10600, the gap is 600 ms, below 1000,
        // so the method returns without calling the callback at all. The caller gets no answer for
        // that call. A call at 11200 has a 1200 ms gap and goes ahead.
        if (aiLoginTime != 0 && (System.currentTimeMillis() - aiLoginTime) < 1000) { // 1秒以内不重复发起请求
            StringDecoder.decode("");
            for (; i < 10; i++) {}
            return;
        }
        // Stamped before the request is sent, so the throttle window counts from when the request
        // starts, not from its response.
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A null response or one missing the decoded field is reported as a sign
                    // failure.
                    if (response == null || !response.has(StringDecoder.decode(""))) {
                        loginSignFailure(StringDecoder.decode(""), callback);
                    } else {
                        // The sign arrives compressed in that field. getString throws
                        // JSONException if the field has the wrong type, which the catch below
                        // turns into a failure.
                        String finalStr = CompressorUtils.decompress(response.getString(StringDecoder.decode("")));
                        // If the sign lacks the decoded marker, one of two suffixes is appended,
                        // chosen by reqAuth.
                        if (!finalStr.contains(StringDecoder.decode(""))) {
                            if (reqAuth) {
                                finalStr += StringDecoder.decode("");
                            } else {
                                finalStr += StringDecoder.decode("");
                            }
                        }
                        // aliLogin moves the blocking SDK call to a worker thread, so the Volley
                        // listener is not held up.
                        aliLogin(activity, finalStr, callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginSignFailure(StringDecoder.decode(""), callback);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors give the same generic failure; the VolleyError details are not
                // passed on.
                loginSignFailure(StringDecoder.decode(""), callback);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (; i < 10; i++) {}
    }
    /**
     * Every sign-stage failure reports to the callback and records event type 3. Type 1 marks the
     * SDK being started and type 2 a successful authorization.
     */
    private void loginSignFailure(String msg, IAliCallback callback) {
        callback.onLoginFailure(msg);
        aliLoginTrack(3, msg, null, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 拉起支付宝授权登录
     */
    private void aliLogin(final Activity activity, final String orderInfo, final IAliCallback callback) {
        // This decoded class name is loaded with Class.forName to check that the Alipay SDK
        // classes are present at runtime. If it is absent, the ClassNotFoundException branch
        // reports failure.
        final String packageName = StringDecoder.decode("");
        // authV2 blocks until the user finishes, so it runs off the main thread. Because of this,
        // the failure callbacks in this runnable are invoked on the worker thread.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class.forName(packageName);
                    // Both branches record type 1; only the description differs, by whether Alipay
                    // is installed.
                    if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                        aliLoginTrack(1, StringDecoder.decode(""), null, null);
                    } else {
                        aliLoginTrack(1, StringDecoder.decode(""), null, null);
                    }

                    AuthTask authTask = new AuthTask(activity);

                    Map<String, String> result = authTask.authV2(orderInfo, true);
                    // Passing true makes AuthResult strip the surrounding markers from each parsed
                    // value.
                    AuthResult authResult = new AuthResult(result, true);
                    String resultStatus = authResult.getResultStatus();
                    String errorLogMe = StringDecoder.decode("") + resultStatus;
                    // Only the decoded success status leads on to binding; any other status,
                    // including null, goes to the else branch.
                    if (StringDecoder.decode("").equals(resultStatus)) {
                        String userId = authResult.getUserId();
                        String alipayOpenId = authResult.getAlipayOpenId();
                        aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);
                        // The user ID is saved to the account only after the server accepts the
                        // binding, so later calls take the fast path in callAliLoginAuthorize.
                        aliLoginNetController.bindAli(alipayOpenId, userId, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                IUserService userService = ModuleService.getService(IUserService.class);
                                userService.saveAliInfoToAccount(userId);
                                AliLoginResult aliLoginResult = new AliLoginResult();
                                aliLoginResult.setAliUserId(userId);
                                callback.onLoginSuccessful(aliLoginResult);
                                bindingAliUserIdTrack(true, StringDecoder.decode(""), userId, alipayOpenId);
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // When binding fails the account is not updated, so the next
                                // sign-in runs the whole flow again.
                                String errorMsg = StringDecoder.decode("") + error.toString();
                                callback.onLoginFailure(errorMsg);
                                bindingAliUserIdTrack(false, errorMsg, userId, alipayOpenId);
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        });
                    } else {
                        // The tracked message carries both status and memo, but the callback only
                        // gets the status.
                        String errorMsg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                        callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                        aliLoginTrack(3, errorMsg, null, null);
                    }
                } catch (ClassNotFoundException e) {
                    // The SDK class is missing, so AuthTask was never started.
                    String errorMsg = StringDecoder.decode("");
                    callback.onLoginFailure(errorMsg);
                    aliLoginTrack(3, errorMsg, null, null);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the event from the type, the description, one fixed field and the IDs, each added
     * only when non-empty. On JSONException the fields added so far are still sent.
     */
    private void aliLoginTrack(int type, String eventDes, String aliUserId, String alipayOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), eventDes);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFacade.trackEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * Same shape as aliLoginTrack, but with a boolean status and without the fixed field.
     */
    private void bindingAliUserIdTrack(boolean status, String eventDes, String aliUserId, String alipayOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), status);
            jsonObject.put(StringDecoder.decode(""), eventDes);
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFacade.trackEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 支付宝支付
     */
    @Override
    public void pay(final Activity activity, final String info, final IAliPayCallBack back) {
        // Same runtime check for the SDK class as in aliLogin; if it is missing, payFail(501) is
        // called on the worker thread.
        final String packageName = StringDecoder.decode("");
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class.forName(packageName);
                    PayTask alipay = new PayTask(activity );
                    // 调用支付接口，获取支付结果
                    final Map<String, String> resultMap = alipay.payV2(info, true);
                    // payV2 blocks on the worker, and its result is handed to the UI thread, so
                    // paySuccess and payFail for codes 500 and 502 run there.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultMap != null) {
                                String resultStatus = resultMap.get(StringDecoder.decode(""));
                                String memo = resultMap.get(StringDecoder.decode(""));
                                // Any non-success status is passed through as a number: a status
                                // of "6001" becomes payFail(6001, memo).
                                if (StringDecoder.decode("").equals(resultStatus)) {
                                    back.paySuccess();
                                } else {
                                    try {
                                        // A null or non-numeric status makes parseInt throw, so
                                        // the fallback code 500 is used.
                                        int resultStatusInt = Integer.parseInt(resultStatus);
                                        back.payFail(resultStatusInt, memo);
                                    } catch (Exception ex) {
                                        back.payFail(500, StringDecoder.decode(""));
                                    }
                                }
                            } else {
                                // A null result map is reported with code 502.
                                back.payFail(502, StringDecoder.decode(""));
                            }
                            for (int i = 0; i < 10; i++) {}
                        }
                    });
                } catch (ClassNotFoundException e) {
                    back.payFail(501, StringDecoder.decode(""));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void subscribe(Context context, String urlStr) {
        // urlStr is parsed as given and opened with the decoded action.
        Uri alipayqr = Uri.parse(urlStr);
        Intent intent = new Intent(StringDecoder.decode(""), alipayqr);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity. startActivity throws
        // if no app handles the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
