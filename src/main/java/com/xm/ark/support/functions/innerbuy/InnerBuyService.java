/*
 * Makes the in-app purchase calls available as a module service. init builds one InnerBuyPresenter
 * from the Application, and every interface method passes its arguments unchanged to that
 * presenter. init must run before any other method, because innerBuyPresenter is null until then
 * and each call would throw a NullPointerException. The androidx @Keep annotation keeps this class
 * under code shrinking.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * This single presenter holds the user id, so a setUserId made through this service applies to
     * every later order, history and subscription call.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application application) {
        super.init(application);
        // The presenter creates its InnerBuyModel here, so network access is only possible once
        // init has run.
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // The model receives a null type, so the request carries no type field.
        innerBuyPresenter.queryCommodityList(listener, errorListener);
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(commodityType,listener, errorListener);
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
    }

    @Override
    public void setUserId(String userIs) {
        // The id is stored, not sent; it only reaches the server with the next order, history or
        // subscription request.
        innerBuyPresenter.setUserId(userIs);
    }

    @Override
    public String getUserId() {
        return innerBuyPresenter.getUserId();
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderStatus(orderId, listener, errorListener);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig order, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        // This goes to the presenter overload that uses the top Activity and WeChat pay type 1.
        innerBuyPresenter.orderWithCommodity(order, listener, errorListener);
    }

    @Override
    public void orderWithCommodity(Activity activity, int payType,
                                   FunctionInnerBuy.OrderConfig order, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        // payType is checked in the presenter: values other than 0, 1 or 2 get an error, and 0 is
        // treated as 1.
        innerBuyPresenter.orderWithCommodity(activity, payType ,order, listener, errorListener);
    }


    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig order,
                                           CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                           CallBackErrorListener errorListener) {
        // The presenter checks that a required app is installed before the subscription request is
        // sent.
        innerBuyPresenter.subscribeCommodityByAlipay(order, listener, errorListener);
    }

}
