/*
 * Shows the first background privacy-agreement prompt and routes the user's choice to caller
 * callbacks, tracking events under category 5. Agree does not finish at once: it opens
 * PrivacyAgreementAgainDialog in mode 6, and only that dialog's agree dismisses this one and runs
 * agreeCallback. The disagree button here dismisses this dialog and runs disagreeCallback. Both
 * callbacks come from showWithCallbacks, so plain show() leaves them null and clicks then run
 * none.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

/**
 * 后台隐私协议的第一个弹窗
 */
public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    /**
     * 同意后的回调
     */
    private Runnable agreeCallback;
    /**
     * 不同意的回调
     */
    private Runnable disagreeCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Creates a new dialog each call; nothing is kept, so two calls show two dialogs.
     */
    public static void showAuthorizeDialog(Activity host, Runnable agree, Runnable disagree) {
        new BackPrivacyAgreementAuthorizeDialog(host).showWithCallbacks(agree, disagree);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected int getLayoutResource() {
        int layout = R.layout.dialog_back_privacy_agreement_authorize_layout;
        int x = 12;
        boolean flag = ((x / 10) < 0);
        if(flag){
            System.out.println("no, I am going to eat launch");
        }
        return layout;
    }

    @Override
    protected void init() {
        // Back press and outside touches cannot close it, so it stays until a button path
        // dismisses it.
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Action 1 is agree and 2 is disagree, matching the codes used in
                // PrivacyAgreementAgainDialog.
                PrivacyEventTracker.trackClick(5, 1);
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 6);
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is dismissed before agreeCallback runs, so the callback sees
                        // it already closed.
                        BackPrivacyAgreementAuthorizeDialog.this.dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is left showing; in mode 6 the second dialog then finishes
                        // all activities after this callback returns.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        int x = 12;
                        boolean flag = ((x / 10) < 0);
                        if(flag){
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PrivacyEventTracker.trackClick(5, 2);
                // Dismissed before the callback, mirroring the agree path.
                BackPrivacyAgreementAuthorizeDialog.this.dismissNoAnimation();
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
    }

    public void showWithCallbacks(Runnable agree, Runnable disagree) {
        // Callbacks are stored before show so any click reads them; a null callback is skipped.
        agreeCallback = agree;
        disagreeCallback = disagree;
        super.show();
        // 弹窗展示埋点
        PrivacyEventTracker.trackPrivacyCategory(5);
        int max_value = 67108864;
        long time = System.currentTimeMillis();
        if(max_value > time){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
