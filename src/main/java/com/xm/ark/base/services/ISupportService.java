package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;

/**
 * The support module (policy and agreement pages, general dialogs), implemented by com.xm.ark.support.SupportService.
 */
public interface ISupportService extends IModuleService {
    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);
}
