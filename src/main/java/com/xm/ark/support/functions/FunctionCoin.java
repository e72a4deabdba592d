/*
 * Provides static coin and withdrawal operations that pass each caller's listener and error
 * listener straight to the CoinProvider singleton, so results reach the caller only through those
 * listeners. A money amount of exactly 0 is sent to the provider as null. The two launch methods
 * build a JSON payload whose nested sdkInfo carries a URL made from NetSeverUtils.getHost2(), a
 * fixed path and the openId, and pass it as a string to AdCoreFacade.openLaunchPage.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {
    /**
     * Passes arguments through unchecked, so a null openId reaches the provider unchanged.
     */
    public static void getWithdrawList(final String openId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(openId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void getUserCoinInfo(final String openId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(openId, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A moneyNum of exactly 0 is passed as null so the provider receives no amount; any other
     * value, such as 1.5, is boxed and sent. The comparison is exact, so both 0.0 and -0.0 count
     * as zero.
     */
    public static void subtractCoin(final String openId, final int coin, final double moneyNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        if (moneyNum == 0) {
            CoinProvider.getInstance().subtractCoin(openId, coin, null, listener, errorListener);
        }else {
            CoinProvider.getInstance().subtractCoin(openId, coin, moneyNum, listener, errorListener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static void withdrawApplyWithdrawId(final String openId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(openId, withdrawId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overload that also forwards a version number to the provider.
     */
    public static void withdrawApplyWithdrawId(int version, final String openId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(version, openId, withdrawId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void getAllWithdrawList(final String openId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getAllWithdrawList(openId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The result is delivered as a raw JSONObject rather than a typed bean.
     */
    public static void generateCoin(final String openId, final int coinId, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().generateCoin(openId, coinId, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void getUserCoinDetailInfo(final String openId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(openId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void getCoinConfig(final String openId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfig(openId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The only operation here that takes no openId; it delivers every config as a list.
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Convenience overload that passes a null action and follows the same zero-amount rule.
     */
    public static void addCoin(final String openId, final int coin, final double moneyNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        addCoin(openId, coin, moneyNum, null, listener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * As in subtractCoin, moneyNum 0 is sent as null; action may be null.
     */
    public static void addCoin(final String openId, final int coin, final double moneyNum, String action, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        if (moneyNum == 0) {
            CoinProvider.getInstance().addCoin(openId, coin, null, action, listener, errorListener);
        }else {
            CoinProvider.getInstance().addCoin(openId, coin, moneyNum, action, listener, errorListener);
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * Builds a two-level payload: the outer object holds one fixed string entry and the nested
     * sdkInfo, and sdkInfo holds the page URL and a boolean true. Any exception, including a
     * JSONException from put or a failure inside openLaunchPage, is printed and swallowed, so the
     * caller gets no signal.
     */
    public static void launchWithDrawActivity( Context context,String openId) {
        try {
            JSONObject jsonParam = new JSONObject();
            JSONObject sdkInfo = new JSONObject();
            jsonParam.put(StringDecoder.decode(""),StringDecoder.decode(""));
            // sdkInfo is inserted before its fields are filled; this works because put keeps the
            // reference and toString serializes the filled object later.
            jsonParam.put(StringDecoder.decode(""),sdkInfo);
            // The URL is host plus a fixed path plus openId, with no encoding; a null openId
            // becomes the text "null".
            sdkInfo.put(StringDecoder.decode(""),NetSeverUtils.getHost2()  +StringDecoder.decode("")+openId);
            sdkInfo.put(StringDecoder.decode(""),true);
            AdCoreFacade.openLaunchPage(context, jsonParam.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the same payload as launchWithDrawActivity, except that the sdkInfo flag is the
     * integer 1 instead of true; exceptions are likewise only printed.
     */
    public static void launchWithDrawDialog(Context context,String openId) {
        try {
            JSONObject jsonParam = new JSONObject();
            JSONObject sdkInfo = new JSONObject();
            jsonParam.put(StringDecoder.decode(""),StringDecoder.decode(""));
            jsonParam.put(StringDecoder.decode(""),sdkInfo);
            sdkInfo.put(StringDecoder.decode(""),NetSeverUtils.getHost2()  +StringDecoder.decode("")+openId);
            sdkInfo.put(StringDecoder.decode(""),1); //1 代表弹窗样式
            AdCoreFacade.openLaunchPage(context, jsonParam.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

}
