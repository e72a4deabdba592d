/*
 * Carries out the in-app purchase calls on top of InnerBuyModel and turns each raw JSON reply into
 * a call on the caller's CallBackListener or CallBackErrorListener. The query methods pull one
 * array from the reply or map the whole reply onto an OrderStatus. Ordering and subscribing read
 * an order id and an encrypted pay payload, decrypt it with AESUtils and pass it to the WeChat or
 * Alipay module service taken from ModuleService. The userId set through setUserId is shared
 * state, read when the order, history and subscription requests are made. Volley failures become a
 * CommonResp through dealByVolleyError; every other failure path here uses code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {
    private Application application;
    private InnerBuyModel model;
    /**
     * This field is read at request time, not at construction. It stays null until setUserId is
     * called, and the model then leaves the user field out.
     */
    private String userId;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        // The model uses the Application as its context, so no request made through it holds onto
        // an Activity.
        model = new InnerBuyModel(application);
    }

    @Override
    public void setUserId(String userIs) {
        this.userId = userIs;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Passing null makes the model send no type field, so the server decides which list to
        // return.
        queryCommodityList(null, listener, errorListener);
    }

    /**
     * 查询商品列表
     *
     * @param commodityType 商品类型
     */
    @Override
    public void queryCommodityList(@CommodityType String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        model.queryCommodityList(commodityType, jsonObject -> {
            // optJSONArray returns null when the key is missing or its value is not an array. In
            // that case even a successful HTTP reply reaches errorListener with code -1.
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) {
                listener.onSuccess(jsonArray);
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        });
    }

    /**
     * 查询订单列表
     */
    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        model.queryOrderHistoryList(userId, jsonObject -> {
            // The userId read here is the one current when the query starts; a later setUserId
            // does not affect a query already sent.
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) {
                listener.onSuccess(jsonArray);
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        });
    }

    /**
     * 查询订单状态
     */
    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> listener,
                                 CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // fastjson maps the whole reply object onto OrderStatus after converting it to a
                // string, so the status fields are expected at the top level of the reply.
                FunctionInnerBuy.OrderStatus orderStatus =
                        JSON.parseObject(jsonObject.toString(), FunctionInnerBuy.OrderStatus.class);
                if (orderStatus != null) {
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    /**
     * 购买商品及支付-微信
     */
    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig order,
                                   CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                   CallBackErrorListener errorListener) {
        // This overload fixes pay type 1 and takes the top Activity from ActivityUtils. Type 1
        // follows the WeChat branch, which is given the Application, so that Activity is never
        // used on this path.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, order,
                listener, errorListener);
    }

    /**
     * 购买商品及支付
     */
    @Override
    public void orderWithCommodity(Activity activity, int payType,
                                   FunctionInnerBuy.OrderConfig order,
                                   CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                   CallBackErrorListener errorListener) {
        // Only 0, 1 and 2 are accepted. A value such as 3 gets an error with code -1 at once, and
        // no request is sent.
        if (payType != 0 && payType != 1
                && payType != 2) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }

        // 0 与 1 同样按微信支付处理
        payType = payType == 0 ? 1 : payType;

        // The lambda and the anonymous listeners can only capture an effectively final variable.
        // payType is reassigned above, so this copy is needed. For example, 0 becomes 1, and
        // finalPayType 1 picks the WeChat branch.
        int finalPayType = payType;
        model.orderWithCommodity(userId, order.getCommodityID(), order.getCommodityNum(), payType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject == null) {
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                            return;
                        }

                        // optString gives "" when a key is missing. A reply with no order id
                        // therefore still goes on to the payment step and ends with an empty order
                        // id.
                        String orderId = jsonObject.optString(StringDecoder.decode(""));
                        String payParams = jsonObject.optString(StringDecoder.decode(""));
                        try {
                            // Decryption, the service lookup and the pay call all run inside this
                            // try. An exception from any of them is reported as code -1, and the
                            // payment SDK is never reached.
                            payParams = AESUtils.decrypt(payParams);
                            // Only 1 or 2 can reach this point, because 0 was mapped to 1 and
                            // other values returned early. So exactly one payment branch runs.
                            if (finalPayType == 1) {
                                ModuleService.getService(IWeChatService.class).pay(application,
                                        payParams, new IWXPayCallBack() {
                                            @Override
                                            public void paySuccess() {
                                                // Success is reported only when the payment SDK
                                                // confirms payment, not when the server creates the
                                                // order. The OrderResult carries just the order id
                                                // taken from the reply.
                                                FunctionInnerBuy.OrderResult orderResult = new FunctionInnerBuy.OrderResult();
                                                orderResult.setOrderId(orderId);
                                                listener.onSuccess(orderResult);
                                            }

                                            @Override
                                            public void payFail(int code, String msg) {
                                                errorListener.onError(new CommonResp(code, msg));
                                            }
                                        });
                            } else if (finalPayType == 2) {
                                ModuleService.getService(IAliSdkService.class).pay(activity, payParams,
                                        new IAliPayCallBack() {
                                            @Override
                                            public void paySuccess() {
                                                FunctionInnerBuy.OrderResult orderResult = new FunctionInnerBuy.OrderResult();
                                                orderResult.setOrderId(orderId);
                                                listener.onSuccess(orderResult);
                                            }

                                            @Override
                                            public void payFail(int code, String msg) {
                                                errorListener.onError(new CommonResp(code, msg));
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                        }
                    }
                }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        });
    }

    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig order,
                                           CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                           CallBackErrorListener errorListener) {

        // Before any request, this checks that a required app package is installed. If it is not,
        // the caller gets code -1 and the server is never contacted.
        if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }

        // The pay type is fixed at 2 to match the Alipay-only step below, and no count is sent.
        model.subscribeWithCommodity(userId, order.getCommodityID(), 2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject == null) {
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                            return;
                        }

                        String payParams = jsonObject.optString(StringDecoder.decode(""));
                        String orderId = jsonObject.optString(StringDecoder.decode(""));
                        try {
                            payParams = AESUtils.decrypt(payParams);
                            // Here the application comes from AdCoreFacade, not from the stored
                            // field. Success is reported as soon as subscribe returns, with no
                            // payment callback, which differs from orderWithCommodity.
                            ModuleService.getService(IAliSdkService.class)
                                    .subscribe(AdCoreFacade.getApplication(), payParams);

                            FunctionInnerBuy.OrderResult orderResult = new FunctionInnerBuy.OrderResult();
                            orderResult.setOrderId(orderId);
                            listener.onSuccess(orderResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                        }
                    }
                }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        });


    }
}
