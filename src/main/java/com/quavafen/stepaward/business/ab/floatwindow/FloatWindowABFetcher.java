/*
 * Single static helper that asks for float-window AB data at a URL built by RequestBuilder and
 * delivers the FloatWindowABBean result or an error code and message to the given IResponse.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

/**
 * describe : 浮窗弹窗ab数据获取单元
 */
public class FloatWindowABFetcher {

    /**
     * 请求浮窗弹窗ab数据
     */
    public static void fetchFloatWindowAB(IResponse<FloatWindowABBean> response) {
        // enqueue returns at once; the outcome arrives later through response, which
        // FloatWindowABManager.fetchFromNetwork relies on.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .enqueue(response);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

    }

}
