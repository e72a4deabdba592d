package com.xm.ark.base.common.ad;

/**
 * The answer to a winning dialog's double-reward request: the coins after the double, or why it failed.
 */
public interface IDoubleListener {
    void onSuccess(int coin);

    void onFail(String msg);
}
