/*
 * Sends the in-app purchase requests to the server. Each public method picks one endpoint path,
 * turns it into a URL with the inherited getUrl, packs its arguments into a JSON body and sends it
 * as a POST through SecurityNetRequest. The caller's Volley success and error listeners are
 * attached unchanged. No reply is parsed here: InnerBuyPresenter reads the JSON that arrives in
 * those listeners. The only shared state is the five endpoint constants and the inherited
 * mContext, which every request builder uses.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    // 商品下单 post
    private static final String orderApi = StringDecoder.decode("");
    // 查询商品列表 post
    private static final String commodityListApi =
            StringDecoder.decode("");
    // 查询订单状态 post
    private static final String orderStatusApi = StringDecoder.decode("");
    // 查询下单历史记录 post
    private static final String orderHistoryApi =
            StringDecoder.decode("");
    // 发起定额订阅 post
    private static final String subscribeApi = StringDecoder.decode("");


    /**
     * The constructor is protected, so only same-package code or a subclass can create this model.
     * InnerBuyPresenter builds it with the Application. The context goes to the base controller
     * and comes back as the mContext that every request builder reads.
     */
    protected InnerBuyModel(Context mContext) {
        super(mContext);
    }

    /**
     * Overriding this sends every request from this model to the commerce host from NetSeverUtils,
     * not to the base controller's default host.
     */
    @Override
    protected String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    /**
     * 下单
     *
     * @param payType 支付方式:  1-微信、2-支付宝
     */
    public void orderWithCommodity(String userId, String commodityID, int commodityNum, int payType,
                                   Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The user id is added only when it is non-empty, so a null or "" user sends the order
        // without that field. The commodity id, count and pay type are always sent. The pay type
        // goes out as given; the presenter has already mapped 0 to 1.
        String url = getUrl(orderApi);
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(""), userId);
            }
            json.put(StringDecoder.decode(""), commodityID);
            json.put(StringDecoder.decode(""), commodityNum);
            json.put(StringDecoder.decode(""), payType);
        } catch (JSONException e) {
        }

        // The result reaches the caller only through success or fail, since the method returns
        // nothing. A failed JSON put still lets this request go out with whatever fields were
        // added.
        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 查询商品列表
     *
     * @param type 商品类型
     */
    public void queryCommodityList(String type, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(commodityListApi);
        // json stays null when type is null or empty, and that null is what Json(...) receives.
        // The presenter's overload that takes no type reaches this path by passing null.
        JSONObject json = null;
        if (!TextUtils.isEmpty(type)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), type);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }


    /**
     * 查询下单历史记录
     */
    public void queryOrderHistoryList(String userId, Response.Listener<JSONObject> success,
                                      Response.ErrorListener error) {
        String url = getUrl(orderHistoryApi);

        // Unlike the commodity-list and order-status queries, this always sends a JSON object. It
        // is empty when userId is null or "".
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
        }
        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }


    /**
     * 查询订单状态
     *
     * @param orderId 订单id
     */
    public void queryOrderStatus(String orderId, Response.Listener<JSONObject> success,
                                 Response.ErrorListener error) {
        String url = getUrl(orderStatusApi);

        // This follows the same rule as queryCommodityList: an empty or null orderId leaves json
        // null instead of sending an object.
        JSONObject json = null;
        if (!TextUtils.isEmpty(orderId)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }


    public void subscribeWithCommodity(String userId, String productId, int payType,
                                       Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(subscribeApi);
        // The body has the same shape as an order, except there is no count field. A fourth field
        // is always set to the fixed value 1, whatever the arguments.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(""), userId);
            }
            json.put(StringDecoder.decode(""), productId);
            json.put(StringDecoder.decode(""), payType);
            json.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
