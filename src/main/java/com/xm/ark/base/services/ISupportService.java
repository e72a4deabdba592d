package com.xm.ark.base.services;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

/**
 * The support module (policy and agreement pages, general dialogs), implemented by com.xm.ark.support.SupportService.
 */
public interface ISupportService extends IModuleService {

    /** Opens the sign-in dialog from its JSON data. */
    void showSignInDialog(String responseBody, SceneAdPath sceneAdPath);
}
