package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.NetworkCall;
import unnamed.NetworkRequest;

public interface RequestHandler extends NetworkCall {

    /**
     * 提交一个网络请求
     * @param req 请求参数信息
     * @param callback 接口回调
     */
    <T> NetworkCall execute(NetworkRequest req, IResponse<T> callback);
}
