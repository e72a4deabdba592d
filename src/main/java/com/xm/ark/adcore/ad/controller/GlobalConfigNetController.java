/*
 * Fetches the global ad configuration as a protobuf POST. getNewUrl joins host3, this controller's
 * function name and a path parameter. requestGlobalConfig fills a request with the operation count
 * and the group-package flag. It then converts the protobuf response into a GlobalConfigBean
 * before handing it to the caller.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.obraren.step_obraren.StringDecoder;

import unnamed.OperationCounter;

/**
 * 类描述：全局配置网络请求控制器
 *
 */
public class GlobalConfigNetController extends BaseNetController {


    private static final String configKey = StringDecoder.decode("");

    public GlobalConfigNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        String s = StringDecoder.decode("");
        for(int i = 0;i<10;i++){
        }
        return s;
    }


    @Override
    protected String getNewUrl(String param) {
        // Pins every URL from this controller to host3, followed by the function name and the
        // given parameter.
        String url =  NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), param);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * 申请后台配置
     */
    public void requestGlobalConfig(Response.Listener<GlobalConfigBean> successListener,
                                    Response.ErrorListener errorListener) {
        String url = getNewUrl(StringDecoder.decode(""));


        // The operation count is cast to int to fit the request field.
        GlobalConfigBeanPb.Req.Builder reqBuilder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) OperationCounter.getInstance().getOperationCount())
                .setSupportGroupPackages(AdCoreFacade.getAdParams().isSupportGroupPackages());


        ProtobufNetRequest netRequest = ProtobufNetRequest.requestBuilder(AdCoreFacade.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(reqBuilder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(response -> {
                    // A null success listener is allowed; the converted result is then dropped.
                    if (successListener != null) {
                        successListener.onResponse(ConfigBeanConverter.toGlobalConfigBean(response));
                    }
                    for(int i = 0;i<10;i++){
                    }
                })
                .Fail(errorListener)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        netRequest.request();

        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
