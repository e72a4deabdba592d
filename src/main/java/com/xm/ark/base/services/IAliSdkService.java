/*
 * Declares the module service for Alipay: sign-in authorization, paying with an info string, and
 * subscribing through a URL, with results given to callbacks.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.IModuleService;

/**
 * Alipay sign-in, pay and subscription, implemented by com.xm.ark.support.commonsdk.aliapi.AliSdkService.
 */
public interface IAliSdkService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, boolean reqAuth, IAliCallback callback);

    /**
     * The payment's outcome goes to the callback.
     */
    void pay(Activity activity, String info, IAliPayCallBack callback);

    void subscribe(Context context, String url);
}
