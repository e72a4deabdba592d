package com.xm.ark.base.beans.wx;

/**
 * Told the result of a WeChat payment.
 */
public interface IWXPayCallBack {
    void paySuccess();

    void payFail(int code, String msg);
}
