package com.xm.ark.base.beans.ali;

/**
 * Told the result of an Alipay payment.
 */
public interface IAliPayCallBack {
    void paySuccess();

    void payFail(int code, String msg);
}
