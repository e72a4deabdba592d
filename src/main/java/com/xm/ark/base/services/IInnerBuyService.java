package com.xm.ark.base.services;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;

/**
 * In-app purchase, implemented by com.xm.ark.support.functions.innerbuy.InnerBuyService.
 */
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {
}
