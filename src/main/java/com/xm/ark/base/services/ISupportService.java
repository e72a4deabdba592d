package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * The support module (policy and agreement pages, general dialogs), implemented by com.xm.ark.support.SupportService.
 */
public interface ISupportService extends IModuleService {
    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    /** Opens the general dialog of a type with its data. */
    void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath);

    /** Opens the sign-in dialog from its JSON data. */
    void showSignInDialog(String responseBody, SceneAdPath sceneAdPath);

    /** Opens the general winning dialog from its JSON data. */
    void showGeneralWinningDialog(String responseBody, SceneAdPath sceneAdPath);

    /** What the services hold when the support module is not in the app: it opens nothing. */
    final class EmptyService extends BaseModuleService implements ISupportService {
        @Override
        public void launchAgreementPage(Context context) {
        }

        @Override
        public void launchPolicyPage(Context context) {
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath) {
        }

        @Override
        public void showSignInDialog(String responseBody, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showGeneralWinningDialog(String responseBody, SceneAdPath sceneAdPath) {
        }
    }
}
