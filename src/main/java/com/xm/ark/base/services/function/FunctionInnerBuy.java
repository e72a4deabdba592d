package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

import lombok.Data;

/**
 * @Description 内购业务方法集合
 */
public interface FunctionInnerBuy {

    /**
     * 设置userId
     * @param userID
     */
    @Keep
    void setUserId(String userID);

    /**
     * 获取userId
     */
    String getUserId();

    /**
     * 查询订单历史记录
     * @param listener
     * @param errorListener
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * 查询商品列表
     * @param callBackListener
     * @param errorListener
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    /**
     * 查询指定类型的商品列表
     * @param commodityType <br/>
     *                      {@link CommodityType#TYPE_COMSUMABLE} 消耗型 <br/>
     *                      {@link CommodityType#TYPE_NO_COMSUMABLE} 非消耗型 <br/>
     *                      {@link CommodityType#TYPE_AUTO_RENEWAL} 自动续订型 <br/>
     *                      {@link CommodityType#TYPE_NO_AUTO_RENEWAL} 非自动续订型
     * @param callBackListener
     * @param errorListener
     */
    @Keep
    void queryCommodityList(@CommodityType String commodityType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    /**
     * 指定商品购买
     * @param activity 购买商品页面的activity
     * @param payMode {@link PayMode} 支付方式
     * @param orderConfig 订单配置信息 {@link OrderConfig} 商品信息
     * @param callBackListener
     * @param errorListener
     */
    @Keep
    void orderWithCommodity(Activity activity, int payMode, OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener errorListener);

    /**
     * 指定商品购买
     * @param orderConfig
     * @param callBackListener
     * @param errorListener
     */
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener errorListener);

    /**
     * 通过支付宝订阅商品
     * @param orderConfig 订单配置信息 {@link OrderConfig} 商品信息
     * @param callBackListener
     * @param errorListener
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener errorListener);


    /**
     * 查询订单状态
     * @param orderID 订单代号
     * @param callBackListener
     * @param errorListener
     */
    @Keep
    void queryOrderStatus(String orderID, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener errorListener);

    /**
     * 商品配置对象
     */
    @Data
    @Keep
    class OrderConfig {

        /**
         * 商品id
         */
        @Keep
        private String commodityID;

        /**
         * 商品数量
         */
        @Keep
        private int commodityNum;

        @Override
        public String toString() {
            return StringDecoder.decode("") + getCommodityID() + StringDecoder.decode("") + getCommodityNum() + StringDecoder.decode("");
        }
    }


    /**
     * 订单状态返回结果
     */
    @Data
    @Keep
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;

        @Override
        public String toString() {
            return StringDecoder.decode("") + getStatus() + StringDecoder.decode("") + getDesc() + StringDecoder.decode("");
        }
    }

    /**
     * 订单结果返回结果
     */
    @Data
    @Keep
    class OrderResult {
        private String orderId;

        @Override
        public String toString() {
            return StringDecoder.decode("") + getOrderId() + StringDecoder.decode("");
        }
    }

    /**
     * 支付方式
     */
    @Keep
    @IntDef({PayMode.BOTH, PayMode.WECHAT, PayMode.ALIPAY})
    @interface PayMode {
        /**
         * 微信、支付宝都可以
         */
        int BOTH = 0;
        /**
         * 微信支付
         */
        int WECHAT = 1;
        /**
         * 支付宝
         */
        int ALIPAY = 2;
    }

    /**
     * 支持的类型
     */
    @Keep
    @interface CommodityType {
        /**
         * 消耗型
         */
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        /**
         * 非消耗型
         */
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        /**
         * 自动续订型
         */
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        /**
         * 非自动续订型
         */
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }
}
