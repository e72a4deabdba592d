package com.xm.ark.model;

import com.obraren.step_obraren.StringDecoder;

/**
 * 常量
 **/
public interface IBusinessConsts {

    /**
     * 返回路由的键
     */
    String KEY_BACK_ROUTE = StringDecoder.decode("");
}
