package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * The support module (policy and agreement pages, general dialogs), implemented by com.xm.ark.support.SupportService.
 */
public interface ISupportService extends IModuleService {
    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    /** Opens the general dialog of a type with its data. */
    void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath);

    /** Opens the winning dialog from its bean; the second form opens its type 2. */
    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);

    /** Whether the extra-reward dialog shows when a module's video ends; the time it last showed by itself. */
    boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean);

    void recordLastAutoShowRewardDialogTime(String sceneAdId);

    void openAddCoinDialog(Context context, JSONObject adMainConfig);

    void openJddDialog(Context context, int dialogType, long requestTime, SceneAdPath sceneAdPath);

    void openSignFuliActivity(Context context, Intent intent);

    void showZjtxNewUserDialog(String data);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath);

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
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath) {
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
            return false;
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String sceneAdId) {
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject adMainConfig) {
        }

        @Override
        public void openJddDialog(Context context, int dialogType, long requestTime, SceneAdPath sceneAdPath) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void showZjtxNewUserDialog(String data) {
        }

        @Override
        public void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showSignInDialog(String responseBody, SceneAdPath sceneAdPath) {
        }

        @Override
        public void showGeneralWinningDialog(String responseBody, SceneAdPath sceneAdPath) {
        }
    }
}
