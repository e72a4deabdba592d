/*
 * Declares coin operations that return nothing and hand their result to a success listener typed
 * to it, or report failure to an error listener, so callers act on the answer inside those
 * callbacks rather than after the call. All but getCoinConfigList take the user's token first.
 * Parsed answers come as CoinConfig, UserCoinInfo or OperateCoinInfo, while coin detail, withdraw
 * lists and generated coins arrive as raw org.json values for the caller to read.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The coin API: the user's coins, coin configs, adding and subtracting coins, withdrawals.
 */
public interface ICoinService {

    void subtractCoin(String token, int type, Double coin, CallBackListener<OperateCoinInfo> successListener,
                      CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String token, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getCoinConfig(String token, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String token, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    /**
     * Takes a dataId besides the type and amount that subtractCoin also takes.
     */
    void addCoin(String token, int type, Double coin, String dataId, CallBackListener<OperateCoinInfo> successListener,
                 CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(String token, String id, CallBackListener<CommonResp> successListener,
                                 CallBackErrorListener errorListener);

    /**
     * Overload of the call above that also takes a leading int type.
     */
    void withdrawApplyWithdrawId(int type, String token, String id, CallBackListener<CommonResp> successListener,
                                 CallBackErrorListener errorListener);

    void getWithdrawList(String token, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    /**
     * Like getWithdrawList, the list comes back as a raw JSONArray whose entries the caller parses
     * itself.
     */
    void getAllWithdrawList(String token, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void generateCoin(String token, int type, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener);
}
