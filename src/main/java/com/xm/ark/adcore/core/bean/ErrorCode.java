/*
 * Collects ad error codes and messages as static constants. The message strings come from
 * StringDecoder calls, so they are not compile-time constants: each is computed once when the
 * class initializes and read at run time instead of being copied into callers.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

/**
 * @desName: ErrorCode
 * @desc: 错误码类
 */
@Keep
public class ErrorCode {

    /**
     * 广告播放接口未知错误码
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;


    /**
     * 广告正在加载中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;


    /**
     * 广告接口code码异常
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * 广告已经显示
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");

    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decode("");


    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decode("");



    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = StringDecoder.decode("");
}
