/*
 * Sends the coin service requests: user coin lookups, coin configuration lookups, coin generation,
 * and adding or subtracting coins. Plain requests go through BaseNetController's requestBuilder or
 * SecurityNetRequest with their fields as readable JSON. Both addCoin variants and subtractCoin
 * instead serialize their fields into an inner JSONObject, encrypt it with AESUtils, and post only
 * the ciphertext inside an outer object. Those three methods also stamp the payload with
 * nextSequence, which updates the instance-wide counter, and round fractional amounts through
 * roundHalfUpCoin. Every request method catches and prints exceptions raised while building its
 * body.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 金币网络请求
 */

public class CoinNetController extends BaseNetController {

    /**
     * Running counter shared by every encrypted coin request from this instance; after
     * construction, only nextSequence changes it.
     */
    private long sequence ;

    protected CoinNetController(Context context) {
        super(context);
        // Seeded from wall-clock time plus a random UUID hash, so separately created controllers
        // start from different values in practice.
        sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    /**
     * Advances the counter by the current System.nanoTime reading and returns the result. For
     * example, a counter of 1000 and a reading of 50 yields 1050, which is also kept as the new
     * counter. Java allows nanoTime to return negative values, so the sequence is not guaranteed
     * to grow.
     */
    private long nextSequence() {
        sequence += System.nanoTime();
        long next = sequence;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return next;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 获取用户金币信息
     * @param userId
     * 用户id
     */
    public void getUserCoinDetailInfo(String userId,
                                      Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        // The detail lookup goes through the inherited requestBuilder with the user id as the only
        // field.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 用户金币服务调用接口
     */
    public void getUserCoinInfo(String userId,
                                Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userId);

            // Unlike the detail lookup, this uses SecurityNetRequest's builder bound to mContext
            // rather than the inherited requestBuilder.
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取金币配置（单个）
     */
    public void getCoinConfig(String code,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener){
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // A single configuration is selected by the code argument; the list variant below
            // sends no selector at all.
            jsonObject.put(StringDecoder.decode(""), code);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取金币配置（列表）
     */
    public void getCoinConfigList(Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener){
        String url = getUrl(StringDecoder.decode(""));
        try {
            // No fields are added, so the request body is an empty JSON object.
            JSONObject jsonObject = new JSONObject();


            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 用户新增生活费
     * @param userId 用户缓存唯一码
     * @param coinCount 金币数额
     */
    public void addCoin(String userId, int coinCount, Double rate, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            JSONObject coinParam = new JSONObject();
            coinParam.put(StringDecoder.decode(""), coinCount);
            // A null rate leaves the field out entirely; otherwise it is rounded to three decimals
            // and sent as a string, so 1.23456 becomes "1.235".
            if (rate != null) {
                coinParam.put(StringDecoder.decode(""), roundHalfUpCoin(rate).toString());
            }
            coinParam.put(StringDecoder.decode(""), userId);
            // Each add call consumes one sequence value, so two adds with identical arguments
            // normally produce different plaintext and ciphertext.
            coinParam.put(StringDecoder.decode(""), nextSequence());
            StringDecoder.decode("");
            String content = StringDecoder.decode("") + coinParam.toString();
            String content1 = coinParam.toString();
            // Only the serialized inner object is encrypted; the outer param carries nothing but
            // the ciphertext under one key, and that outer object is what SecurityNetRequest
            // posts.
            String encrypted = AESUtils.encrypt(content1);
            param.put(StringDecoder.decode(""), encrypted);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(listener).Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 新生活费扣减
     * @param userId 用户缓存唯一码
     * @param coinCount 金币数量
     */
    public void subtractCoin(String userId, int coinCount,  Double rate, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            JSONObject coinParam = new JSONObject();
            // Built the same way as the short addCoin: count, optional rounded rate, user id and a
            // fresh sequence value, then encrypted as one string.
            coinParam.put(StringDecoder.decode(""), coinCount);

            if (rate != null) {
                coinParam.put(StringDecoder.decode(""), roundHalfUpCoin(rate).toString());
            }
            coinParam.put(StringDecoder.decode(""), userId);
            coinParam.put(StringDecoder.decode(""), nextSequence());
            String encrypted = AESUtils.encrypt(coinParam.toString());
            param.put(StringDecoder.decode(""), encrypted);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 金币领取生成接口
     * @param userId
     * 用户唯一标识
     */
    public void generateCoin(String userId,
                             int coinAct,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // Generation sends coinAct and userId unencrypted through the inherited
            // requestBuilder, unlike addCoin and subtractCoin.
            jsonObject.put(StringDecoder.decode(""), coinAct);
            jsonObject.put(StringDecoder.decode(""), userId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 用户新增生活费，附带来源、名称、订单号等字段
     */
    public void addCoin(String userId, int coinCount,
                        Double lifeCoin,
                        String coinSource, Double rate,String name,String symbol, String action,
                        String orderNo,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            JSONObject coinParam = new JSONObject();
            coinParam.put(StringDecoder.decode(""), coinCount);
            // Here lifeCoin, not rate, is the value rounded to three decimals and sent as a
            // string; a null lifeCoin omits the field.
            if (lifeCoin != null) {
                coinParam.put(StringDecoder.decode(""), roundHalfUpCoin(lifeCoin).toString());
            }
            coinParam.put(StringDecoder.decode(""), coinSource);

            if (rate != null) {
                // In this variant rate is sent as its raw double, unrounded, unlike the short
                // addCoin, where it is rounded and stringified.
                coinParam.put(StringDecoder.decode(""), rate.doubleValue());
            }
            // String fields such as action, name and orderNo are put without null checks;
            // org.json's put with a null value removes the key, so null strings simply do not
            // appear.
            coinParam.put(StringDecoder.decode(""), action);
            coinParam.put(StringDecoder.decode(""), name);
            coinParam.put(StringDecoder.decode(""), orderNo);
            coinParam.put(StringDecoder.decode(""), symbol);
            coinParam.put(StringDecoder.decode(""), userId);
            coinParam.put(StringDecoder.decode(""), nextSequence());
            StringDecoder.decode("");
            String content = StringDecoder.decode("") + coinParam.toString();
            String content1 = coinParam.toString();
            // Uses the same encryption step as the short addCoin: the whole inner object,
            // including every optional field present, becomes one ciphertext string.
            String encrypted = AESUtils.encrypt(content1);
            param.put(StringDecoder.decode(""), encrypted);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(listener).Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 保留小数点后3位（四舍五入）
     */
    public BigDecimal roundHalfUpCoin(double value) {
        // new BigDecimal(double) takes the exact binary value of the double, so a decimal that
        // looks like a tie at the fourth place may round either way. setScale(3, ROUND_HALF_UP)
        // then keeps three decimals, turning 2.3456 into 2.346.
        BigDecimal bg = new BigDecimal(value);
        BigDecimal bd = bg.setScale(3, BigDecimal.ROUND_HALF_UP);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bd;
    }


}
