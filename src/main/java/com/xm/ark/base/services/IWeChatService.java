package com.xm.ark.base.services;

import com.xm.ark.base.services.base.IModuleService;

/**
 * WeChat sign-in and pay, implemented by com.xm.ark.support.commonsdk.wxapi.WeChatService.
 */
public interface IWeChatService extends IModuleService {
}
