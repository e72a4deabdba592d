package com.xm.ark.support.functions.withdraw;

import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * The parameters of a withdraw request, set one by one before it is sent.
 */
public interface IParam {

    IWithdraw newRequest();

    IWithdraw withdrawId(int withdrawId);

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);
}
