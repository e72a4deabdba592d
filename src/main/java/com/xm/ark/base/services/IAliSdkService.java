package com.xm.ark.base.services;

import com.xm.ark.base.services.base.IModuleService;

/**
 * Alipay sign-in, pay and subscription, implemented by com.xm.ark.support.commonsdk.aliapi.AliSdkService.
 */
public interface IAliSdkService extends IModuleService {
}
