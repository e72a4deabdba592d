/*
 * Gives coin and withdrawal operations to callers through an interface, and turns each one into a
 * network call through one of two net controllers. Every public method wraps its work in
 * runAfterLogin, which runs the request at once when a user id is known and otherwise after a
 * login attempt. Each request's response is parsed into a bean, a JSONArray, a CommonResp or the
 * raw JSONObject. The result then goes through dispatchSuccess or dispatchError, which post the
 * listener call to the UI thread. Withdrawals may first start a Wx or Ali login when the account
 * has no binding, and they retry the request once if that login succeeds.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币提供者，该类用于对金币操作接口的实例化
 */
public class CoinProvider implements ICoinService {

    /**
     * Controller for the coin endpoints, built with the application context from AdCoreFacade when
     * the shared instance is created, so the application must be available by then.
     */
    private final CoinNetController netController = new CoinNetController(AdCoreFacade.getApplication());
    /**
     * Controller for the withdrawal endpoints, built the same way. The withdrawal paths and the
     * withdraw-record queries use it instead of netController.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(AdCoreFacade.getApplication());

    /**
     * Returns the instance held by InnerCoinProvider. The JVM creates it on the first call, and
     * class initialisation makes that creation thread-safe without locking.
     */
    public static CoinProvider getInstance() {
        return InnerCoinProvider.instance;
    }

    /**
     * Defers the subtract request until runAfterLogin lets it run. The parsed OperateCoinInfo, or
     * the converted error, reaches the listeners on the UI thread.
     */
    @Override
    public void subtractCoin(final String token, final int type, final Double coin,
                             final CallBackListener<OperateCoinInfo> successListener,
                             final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                subtractCoinLocal(token, type, coin, errorListener, successListener);
            }
        });
    }

    /**
     * Fetches the user's coin detail records as a JSONArray once login has settled; see
     * deliverArrayResult for how the array is taken from the response.
     */
    @Override
    public void getUserCoinDetailInfo(final String token,
                                      final CallBackListener<JSONArray> successListener,
                                      final CallBackErrorListener errorListener) {

        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                fetchUserCoinDetail(token, errorListener, successListener);
            }
        });
    }

    /**
     * Fetches one CoinConfig for the token once login has settled; the parsing is done in
     * fetchCoinConfig.
     */
    @Override
    public void getCoinConfig(final String token,
                              final CallBackListener<CoinConfig> successListener,
                              final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                fetchCoinConfig(token, errorListener, successListener);
            }
        });
    }

    /**
     * Fetches the user's coin balance bean once login has settled; parsing is in
     * deliverUserCoinInfo.
     */
    @Override
    public void getUserCoinInfo(final String token, final CallBackListener<UserCoinInfo> successListener,
                                final CallBackErrorListener errorListener) {

        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                fetchUserCoinInfo(token, errorListener, successListener);
            }
        });
    }

    /**
     * Fetches every coin config as a list. No token is passed here, but the request still waits
     * for runAfterLogin.
     */
    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> successListener, final CallBackErrorListener errorListener) {

        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                fetchCoinConfigList(errorListener, successListener);
            }
        });
    }

    /**
     * Chooses between two add-coin requests. If dataId names an entry in StatisticsCache, the
     * request also carries that ad's eCPM and placement data; otherwise it carries only token,
     * type and coin.
     */
    @Override
    public void addCoin(final String token, final int type, final Double coin, final String dataId,
                        final CallBackListener<OperateCoinInfo> successListener,
                        final CallBackErrorListener errorListener) {

        // The cache is read here on the calling thread, not inside the runnable. The fields below
        // are copied into final locals so the deferred request uses the values as they were at
        // call time.
        StatisticsAdBean adBean = StatisticsCache.getInstance().get(dataId);
        // Both conditions must hold for the eCPM path. For example, a dataId with no cached bean,
        // or a null dataId, goes to addCoinLocal.
        if (dataId != null && adBean != null) {
            final String placementId = adBean.getPlacementId();
            final String adPositionType = String.valueOf(adBean.getAdPositionType());
            final double trueEcpm = adBean.getTrueEcpm();
            final String sourceId = adBean.getSourceId();
            final String adPosId = adBean.getAdPosId();
            runAfterLogin(new Runnable() {
                @Override
                public void run() {
                    addCoinWithEcpm(token, type, coin, dataId, trueEcpm, placementId, adPositionType,
                            sourceId, adPosId, errorListener, successListener);
                }
            });
        } else {
            runAfterLogin(new Runnable() {
                @Override
                public void run() {
                    addCoinLocal(token, type, coin, errorListener, successListener);
                }
            });
        }
    }

    /**
     * Withdraws the given id without a payout type. Before the request is sent,
     * withdrawWithWxBinding requires a Wx binding and may trigger a Wx login.
     */
    @Override
    public void withdrawApplyWithdrawId(final String token, final String id, final CallBackListener<CommonResp> successListener,
                                        final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                withdrawWithWxBinding(token, id, successListener, errorListener);
            }
        });

    }

    /**
     * Fetches a page of points withdrawal records through withdrawNetController; the array is
     * extracted in deliverPointsWithdrawList.
     */
    @Override
    public void getWithdrawList(final String token, final CallBackListener<JSONArray> successListener,
                                final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                fetchPointsWithdrawPage(token, errorListener, successListener);
            }
        });
    }

    /**
     * Fetches all withdrawal records through pointsAllWithdrawPage; the array is extracted in
     * deliverWithdrawList.
     */
    @Override
    public void getAllWithdrawList(final String token, final CallBackListener<JSONArray> successListener,
                                   final CallBackErrorListener errorListener) {

        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                fetchAllWithdrawPage(token, errorListener, successListener);
            }
        });
    }

    /**
     * Asks the server to generate coin of the given type. The whole response JSONObject is handed
     * to the success listener, not parsed.
     */
    @Override
    public void generateCoin(final String token, final int type, final CallBackListener<JSONObject> successListener,
                             final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                generateCoinRemote(token, type, errorListener, successListener);
            }
        });
    }

    /**
     * Takes the nested JSONObject under the decoded key, turns it back into a string, and lets
     * fastjson map that string onto CoinConfig. org.json does the extraction and fastjson does the
     * bean binding.
     */
    private void fetchCoinConfig(String token, CallBackErrorListener errorListener, CallBackListener successListener) {
        netController.getCoinConfig(token, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject(StringDecoder.decode(""));
                String info = data.toString();
                CoinConfig coinConfig = JSON.parseObject(info, CoinConfig.class);
                dispatchSuccess(coinConfig, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dispatchError(volleyError, errorListener);
            }
        });
    }

    /**
     * Overload that also takes a payout type. withdrawByType decides which binding is needed: type
     * 1 needs Wx and type 2 needs Ali.
     */
    @Override
    public void withdrawApplyWithdrawId(final int type, final String token, final String id,
                                        final CallBackListener<CommonResp> successListener,
                                        final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                withdrawByType(type, token, id, successListener, errorListener);
            }
        });
    }

    /**
     * Sends the subtract request on netController. The response is parsed by
     * deliverSubtractResult, and Volley failures go to handleSubtractError.
     */
    private void subtractCoinLocal(String token, int type, Double coin,
                                   final CallBackErrorListener errorListener,
                                   final CallBackListener successListener) {
        netController.subtractCoin(token, type, coin, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverSubtractResult(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleSubtractError(errorListener, volleyError);
            }
        });
    }

    /**
     * Requests the coin detail records. The success path hands back an array taken from the
     * response, and errors are passed through unchanged.
     */
    private void fetchUserCoinDetail(String token, CallBackErrorListener errorListener, CallBackListener successListener) {
        netController.getUserCoinDetailInfo(token, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverArrayResult(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleUserCoinDetailError(errorListener, volleyError);
            }
        });
    }

    /**
     * Add-coin request without ad statistics. It is used when addCoin finds no cached bean for
     * dataId.
     */
    private void addCoinLocal(String token, int type, Double coin,
                              final CallBackErrorListener errorListener,
                              final CallBackListener successListener) {
        netController.addCoin(token, type, coin, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverAddCoinResult(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleAddCoinError(errorListener, volleyError);
            }
        });
    }

    /**
     * Sends the withdrawal at once when IUserService reports a Wx binding. Otherwise it starts a
     * Wx login and sends the withdrawal only after the authorize result reports success. Of the
     * three IWxCallback methods, only onWxLoginAuthorizeResult drives the flow.
     */
    private void withdrawWithWxBinding(final String token, final String id,
                                       final CallBackListener successListener,
                                       final CallBackErrorListener errorListener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            withdrawApply(token, id, successListener, errorListener);
        } else {
            //去微信登录
            AdCoreFacade.loginWeChat(AdCoreFacade.getApplication(), new IWxCallback() {
                @Override
                public void onResp(BaseResp resp) {

                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {

                    // Result code 0 counts as authorised and retries the withdrawal once. A null
                    // result or any other code sends a VolleyError with a decoded message to
                    // errorListener, and no request is made.
                    if (result != null && result.getResultCode() == 0) {
                        //授权成功重新发起提现
                        withdrawApply(token, id, successListener, errorListener);
                    } else {
                        //授权失败
                        dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                    }
                }
            });
        }
    }

    /**
     * Routes by payout type: 1 needs a Wx binding and 2 needs an Ali binding. For any other type
     * value, no branch runs, no request is sent and neither listener is called.
     */
    private void withdrawByType(int type, final String token, final String id,
                                final CallBackListener successListener,
                                final CallBackErrorListener errorListener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // Wx branch. It mirrors withdrawWithWxBinding but calls the typed withdraw endpoint, so
        // the type reaches the server.
        if (type == 1){
            if (userService.hasBindWxInfo()){
                withdrawApplyWithdrawIdWithType(type, token, id, successListener, errorListener);
            } else {
                //去微信登录
                AdCoreFacade.loginWeChat(AdCoreFacade.getApplication(), new IWxCallback() {
                    @Override
                    public void onResp(BaseResp resp) {

                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {

                        // Same rule as the untyped path: only result code 0 leads to a retry, and
                        // anything else becomes an error callback.
                        if (result != null && result.getResultCode() == 0) {
                            //授权成功重新发起提现
                            withdrawApplyWithdrawIdWithType(type, token, id, successListener, errorListener);
                        } else {
                            //授权失败
                            dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                        }
                    }
                });
            }

        } else if(type == 2){
            // Ali branch. A bound account withdraws at once; otherwise an Ali login is attempted
            // first.
            if (userService.hasBindAliInfo()){
                withdrawApplyWithdrawIdWithType(type, token, id, successListener, errorListener);
            } else {
                // Ali login is started from the current top activity. If there is none, the error
                // is dispatched at once and no login or request happens.
                if (ActivityUtils.getTopActivity() != null) {
                    AdCoreFacade.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            //授权成功重新发起提现
                            withdrawApplyWithdrawIdWithType(type, token, id, successListener, errorListener);
                        }

                        @Override
                        public void onLoginFailure(String errorCode) {
                            // The login failure code is appended to the decoded message, so the
                            // converted CommonResp carries the code in its text.
                            dispatchError(new VolleyError(StringDecoder.decode("") + errorCode), errorListener);
                        }
                    });
                } else {
                    dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                }
            }
        }
    }

    /**
     * Typed withdrawal request. The response code becomes a CommonResp through
     * deliverCommonRespCode, and Volley errors pass through handleWithdrawTypeError.
     */
    private void withdrawApplyWithdrawIdWithType(int type, String token, String id, final CallBackListener successListener, final CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(type, token, id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverCommonRespCode(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleWithdrawTypeError(errorListener, volleyError);
            }
        });
    }

    /**
     * Sends the generate-coin request. On success, deliverJsonObjectResult forwards the response
     * object untouched.
     */
    private void generateCoinRemote(String token, int type, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        netController.generateCoin(token, type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverJsonObjectResult(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleGenerateCoinError(errorListener, volleyError);
            }
        });
    }

    /**
     * Requests the full withdrawal record list from withdrawNetController and forwards the array
     * found in the response.
     */
    private void fetchAllWithdrawPage(String token, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        withdrawNetController.pointsAllWithdrawPage(token, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverWithdrawList(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleAllWithdrawError(errorListener, volleyError);
            }
        });
    }

    /**
     * The list is read as a string field, not as a JSONArray, and fastjson parses that string into
     * a List of CoinConfig.
     */
    private void fetchCoinConfigList(final CallBackErrorListener errorListener, final CallBackListener successListener) {
        netController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<CoinConfig> configList = JSON.parseArray(response.optString(StringDecoder.decode("")), CoinConfig.class);
                dispatchSuccess(configList, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dispatchError(volleyError, errorListener);
            }
        });
    }

    /**
     * Untyped withdrawal request, used by withdrawWithWxBinding both for bound accounts and after
     * a successful Wx authorisation.
     */
    private void withdrawApply(String token, String id, final CallBackListener successListener, final CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(token, id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverWithdrawResult(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleWithdrawError(errorListener, volleyError);
            }
        });
    }

    /**
     * Add-coin request that also carries the ad statistics captured in addCoin. Its response is
     * parsed by deliverOperateCoinResult, the same way as the plain add.
     */
    private void addCoinWithEcpm(String token,
                                 int type,
                                 Double coin,
                                 String dataId,
                                 double trueEcpm,
                                 String placementId,
                                 String adPositionType,
                                 String sourceId,
                                 String adPosId,
                                 final CallBackErrorListener errorListener,
                                 final CallBackListener successListener) {
        netController.addCoin(token, type, coin, dataId, trueEcpm, placementId, adPositionType
                , sourceId, adPosId, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliverOperateCoinResult(errorListener, successListener, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        handleAddCoinWithEcpmError(errorListener, volleyError);
                    }
                });
    }

    /**
     * Parses the main payload string into OperateCoinInfo, then overwrites actualCoin from a
     * second nested object when that object exists. For example, if the object is present but
     * lacks the key, actualCoin becomes -1. If the object is absent, the parsed value is kept.
     */
    private void deliverSubtractResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        JSONObject contextObject = response.optJSONObject(StringDecoder.decode(""));
        if (contextObject != null) {
            double actualCoin = contextObject.optDouble(StringDecoder.decode(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        dispatchSuccess(operateCoinInfo, errorListener, successListener);
    }

    /**
     * Same parsing as deliverSubtractResult, applied to the plain add-coin response: the nested
     * object's value, or -1 when its key is missing, replaces actualCoin.
     */
    private void deliverAddCoinResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        JSONObject contextObject = response.optJSONObject(StringDecoder.decode(""));
        if (contextObject != null) {
            double actualCoin = contextObject.optDouble(StringDecoder.decode(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        dispatchSuccess(operateCoinInfo, errorListener, successListener);
    }

    /**
     * The code read from the response defaults to -2 when the key is absent or not an int. The
     * CommonResp always goes to the success listener, whatever the code, so callers must check the
     * code themselves.
     */
    private void deliverWithdrawResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        int code = response.optInt(StringDecoder.decode(""), -2);
        CommonResp commonResp = new CommonResp(code, "");
        dispatchSuccess(commonResp, errorListener, successListener);
    }

    /**
     * Same conversion for the typed withdrawal. For example, a response without the code key
     * reaches onSuccess as CommonResp with code -2 and an empty message.
     */
    private void deliverCommonRespCode(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        int code = response.optInt(StringDecoder.decode(""), -2);
        CommonResp commonResp = new CommonResp(code, "");
        dispatchSuccess(commonResp, errorListener, successListener);
    }

    /**
     * optJSONArray gives null when the key is missing or not an array, and that null is passed on
     * to onSuccess as is.
     */
    private void deliverArrayResult(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response) {
        JSONArray data = response.optJSONArray(StringDecoder.decode(""));
        dispatchSuccess(data, errorListener, successListener);
    }

    /**
     * Passes subtract failures through unchanged; CommonResp.dealByVolleyError inside
     * dispatchError does the conversion.
     */
    private void handleSubtractError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Handles the eCPM add-coin response with the same steps as deliverAddCoinResult: parse the
     * payload, then replace actualCoin from the nested object, defaulting to -1.
     */
    private void deliverOperateCoinResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        OperateCoinInfo chargeInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        JSONObject contextObject = response.optJSONObject(StringDecoder.decode(""));
        if (contextObject != null) {
            double actualCoin = contextObject.optDouble(StringDecoder.decode(""), -1);
            chargeInfo.setActualCoin(actualCoin);
        }
        dispatchSuccess(chargeInfo, errorListener, successListener);
    }

    /**
     * Detail-query failures are forwarded as they are to dispatchError.
     */
    private void handleUserCoinDetailError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Plain add-coin failures are forwarded as they are to dispatchError.
     */
    private void handleAddCoinError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Failures of the typed withdraw request are forwarded as they are; login failures on that
     * path call dispatchError directly instead.
     */
    private void handleWithdrawTypeError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Generate-coin failures are forwarded as they are to dispatchError.
     */
    private void handleGenerateCoinError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Forwards the complete response, so the listener sees every field, including any status
     * fields.
     */
    private void deliverJsonObjectResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        dispatchSuccess(response, errorListener, successListener);
    }

    /**
     * Failures of the full withdrawal list are forwarded as they are to dispatchError.
     */
    private void handleAllWithdrawError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Takes the record array from the full-list response. A missing or non-array value reaches
     * onSuccess as null.
     */
    private void deliverWithdrawList(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        JSONArray data = response.optJSONArray(StringDecoder.decode(""));
        dispatchSuccess(data, errorListener, successListener);
    }

    /**
     * Requests the paged points withdrawal records; success and failure each go through their own
     * one-step helper.
     */
    private void fetchPointsWithdrawPage(String token, final CallBackErrorListener errorListener, final CallBackListener successListener) {
        withdrawNetController.pointsWithdrawPage(token, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverPointsWithdrawList(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handlePointsWithdrawError(errorListener, volleyError);
            }
        });
    }

    /**
     * Failures of the untyped withdraw request are forwarded as they are to dispatchError.
     */
    private void handleWithdrawError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Failures of the paged withdrawal list are forwarded as they are to dispatchError.
     */
    private void handlePointsWithdrawError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Same extraction as deliverWithdrawList, so a missing array also arrives as null.
     */
    private void deliverPointsWithdrawList(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        JSONArray data = response.optJSONArray(StringDecoder.decode(""));
        dispatchSuccess(data, errorListener, successListener);
    }

    /**
     * Failures of the eCPM add-coin request are forwarded as they are to dispatchError.
     */
    private void handleAddCoinWithEcpmError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * Requests the user's coin info; deliverUserCoinInfo maps the payload string onto
     * UserCoinInfo.
     */
    private void fetchUserCoinInfo(String token, final CallBackErrorListener errorListener,
                                   final CallBackListener successListener) {
        netController.getUserCoinInfo(token, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverUserCoinInfo(errorListener, successListener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleUserCoinInfoError(errorListener, volleyError);
            }
        });
    }

    /**
     * Gate used by every public operation. If the current Wx user info has a user id, the runnable
     * runs on the calling thread. Otherwise loginByAdHead is tried, and the runnable runs after it
     * succeeds or fails, so the request is attempted once either way. If the service lookup
     * returns null, the runnable never runs and no listener is called.
     */
    private void runAfterLogin(Runnable runnable) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();

            // A non-null result without a user id is treated like no login, and goes through
            // loginByAdHead.
            if (userLoginResult != null && userLoginResult.getUserId() != null) {
                runnable.run();
            } else {
                // Both Volley callbacks run the same runnable, so a login error is not reported to
                // the caller here. Any failure shows up only if the request that follows fails.
                userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                    @Override
                    public void onResponse(WxUserLoginResult response) {
                        runnable.run();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        runnable.run();
                    }
                });
            }
        }
    }

    /**
     * fastjson binds the payload string to UserCoinInfo, and the bean is delivered through
     * dispatchSuccess.
     */
    private void deliverUserCoinInfo(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {
        UserCoinInfo userCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), UserCoinInfo.class);
        dispatchSuccess(userCoinInfo, errorListener, successListener);
    }

    /**
     * User-info failures are forwarded as they are to dispatchError.
     */
    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError volleyError) {
        dispatchError(volleyError, errorListener);
    }

    /**
     * 在主线程中运行
     */
    private void dispatchError(final VolleyError volleyError,
                               final CallBackErrorListener errorListener) {
        // Converts the VolleyError with CommonResp.dealByVolleyError inside the UI-thread
        // runnable, so the conversion also happens on the UI thread. A null errorListener drops
        // the error silently.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(CommonResp.dealByVolleyError(volleyError));
                }
            }
        });
    }

    /**
     * Posts onSuccess to the UI thread, so listeners never run on a network callback thread. The
     * generic T ties the value's type to the listener's type, and a null successListener is
     * skipped.
     */
    private <T> void dispatchSuccess(final T userCoinInfo,
                                     final CallBackErrorListener errorListener,
                                     final CallBackListener<T> successListener) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (successListener != null) {
                    successListener.onSuccess(userCoinInfo);
                }
            }
        });
    }

    /**
     * Holder class: it is not initialised until getInstance first reads its field.
     */
    private static class InnerCoinProvider {
        /**
         * Built during the holder's class initialisation, which also builds both net controllers.
         */
        private static final CoinProvider instance = new CoinProvider();
    }
}
