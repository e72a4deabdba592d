/*
 * Implements the support-module service by turning each call into an Intent that opens a
 * dialog-style or full-screen activity, or by handing the call to FunctionEntrance, AddCoinDialog,
 * JddFirstDialog or ExtraRewardController. Every launch sets FLAG_ACTIVITY_NEW_TASK, which Android
 * needs when the starting context is not an activity, as with AdCoreFacade.getContext(). Some
 * launches go through AppUtils.startActivitySafely with the caller's context; others call
 * startActivity directly on the core context. Overloads that take a JSON response body parse it
 * and forward one string field, while bean overloads attach the bean itself as an extra. The class
 * holds no state between calls.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组内服务提供类
 */
@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    /**
     * Reuses the caller's intent when one is given, so its extras reach the target, and otherwise
     * starts from an empty one; either way the intent is pointed at cls.
     */
    private void startActivityCommon(Context context, Class<?> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        // setFlags replaces any flags the caller put on a passed-in intent, leaving only NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Only type 2 selects GeneralWinningDialog2; any other value, such as 0, 1 or a negative
     * number, falls back to GeneralWinningDialog. Both data and adPath travel as extras under keys
     * from StringDecoder.decode.
     */
    @Override
    public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath) {
        Intent intent = new Intent();
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), data);
        intent.putExtra(StringDecoder.decode(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Pure delegation; the agreement page's target and launch mode are decided by
     * FunctionEntrance.
     */
    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null makes startActivityCommon build a fresh intent, so WithdrawActivity
        // receives no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
        // Uses the instance from ExtraRewardController.getIns built with the core application
        // context rather than any caller context, so this check needs no activity.
        boolean needShowPlayEndDialog = ExtraRewardController.getIns(AdCoreFacade.getContext()).needShowPlayEndDialog(adModuleExcitationBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return needShowPlayEndDialog;
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject adMainConfig) {
        AddCoinDialog.open(context, adMainConfig);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openJddDialog(Context context, int dialogType, long requestTime, SceneAdPath sceneAdPath) {
        // dialogType, requestTime and sceneAdPath are passed through unchanged; this method does
        // not interpret them.
        JddFirstDialog.open(context, dialogType, requestTime, sceneAdPath);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // Extras the caller put on the intent are kept, but any flags it set are overwritten by
        // startActivityCommon.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 记录看完视频后领取奖励弹窗展示时间
     */
    @Override
    public void recordLastAutoShowRewardDialogTime(String sceneAdId) {
        // Goes through the same getIns instance as needShowPlayEndDialog, so the time recorded
        // here is held by the object that check consults.
        ExtraRewardController.getIns(AdCoreFacade.getContext()).recordLastAutoShowRewardDialogTime(sceneAdId);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Parses responseBody and forwards one string field to GeneralWinningDialog. If the body is
     * not valid JSON, the JSONException is caught and printed and no dialog opens; a missing field
     * does not stop the launch, because optString supplies a default.
     */
    @Override
    public void showGeneralWinningDialog(String responseBody, @NonNull SceneAdPath sceneAdPath) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String data = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(AdCoreFacade.getContext(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), data);
            intent.putExtra(StringDecoder.decode(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts directly on the core context instead of through AppUtils.startActivitySafely;
            // the NEW_TASK flag set above is what allows this launch from a non-activity context.
            AdCoreFacade.getContext().startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        // Bean overload: the whole GeneralWinningDialogBean is attached as an extra instead of a
        // string parsed from JSON.
        Intent intent = new Intent(AdCoreFacade.getContext(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCoreFacade.getContext().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        // Same pattern as the bean-based winning dialogs: bean and path go in as extras and the
        // launch runs on the core context.
        Intent intent = new Intent(AdCoreFacade.getContext(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreFacade.getContext().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String responseBody, SceneAdPath sceneAdPath) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String data = jsonObject.optString(StringDecoder.decode(""));
            // The flag field picks the dialog. A body whose flag is 1 opens ZjtxSignInDialog,
            // while a body without the field reads as 0 through optInt and opens SignInDialog, as
            // does any other value such as 2.
            int noLogoUi = jsonObject.optInt(StringDecoder.decode(""));
            if (noLogoUi == 1) {
                Intent intent = new Intent(AdCoreFacade.getContext(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCoreFacade.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(AdCoreFacade.getContext(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCoreFacade.getContext().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showZjtxNewUserDialog(String data) {
        Intent intent = new Intent();
        // Takes no context parameter and always launches from the core context, through
        // startActivitySafely.
        intent.setClass(AdCoreFacade.getContext(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCoreFacade.getContext(), intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        // Overload of the String-based showGeneralWinningDialog that attaches the bean itself;
        // overload resolution picks this one whenever a GeneralWinningDialogBean is passed.
        Intent intent = new Intent(AdCoreFacade.getContext(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCoreFacade.getContext().startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath) {
        // Bean overload of showSignInDialog: it always opens SignInDialog, since no flag is read
        // to choose ZjtxSignInDialog.
        Intent intent = new Intent(AdCoreFacade.getContext(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreFacade.getContext().startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }
}
