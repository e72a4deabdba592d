/*
 * Keeps a lazily created single instance that shows permission tips and a confirmation dialog
 * before a request. showPermissionDialogs chooses which tip lists PermissionHelper shows.
 * showPermissionDialog runs a chain of gates (feature switch, suppression, location tips delay,
 * per-permission delay) and then builds a non-cancelable two-button dialog on the top activity.
 * Results reach the caller through Listener2, and the dialog field keeps at most one dialog on
 * screen from this manager.
 */
package com.xm.wifi.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionDialogManager {
    private AlertDialog dialog;

    private static PermissionDialogManager instance;

    /**
     * Creation has no locking, so callers are expected to use this from a single thread, such as
     * the main thread.
     */
    public static PermissionDialogManager getInstance() {
        if (instance == null) {
            instance = new PermissionDialogManager();
        }
        return instance;
    }

    public PermissionRequestBuilder createRequest(String ... permissions){
        PermissionRequestBuilder builder = new PermissionRequestBuilder().setPermissions(permissions);
        return builder;
    }

    public void showPermissionDialogs(@NonNull List<String> refusePermissions, @NonNull List<String> longNoAskPermissions, @NonNull List<String> needRequestPermissions) {

        // A required permission among the refused ones stops here, and no tips are shown.
        if (PermissionHelper.containsRequiredPermission(refusePermissions)) {
           return;
        }
        // Trace: long-no-ask [A], need-request [B], neither required, so only A's tips show; if
        // either list holds a required permission, the tips for both non-empty lists show.
        if (!PermissionHelper.containsRequiredPermission(longNoAskPermissions) && !PermissionHelper.containsRequiredPermission(needRequestPermissions)) {
            if (longNoAskPermissions.size() > 0) {
                PermissionHelper.showPermissionTips(longNoAskPermissions);
            } else if (needRequestPermissions.size() > 0) {
                PermissionHelper.showPermissionTips(needRequestPermissions);
            }
        } else {
            if (longNoAskPermissions.size() > 0) {
                PermissionHelper.showPermissionTips(longNoAskPermissions);
            }
            if (needRequestPermissions.size() > 0) {
                PermissionHelper.showPermissionTips(needRequestPermissions);
            }
        }

    }

    public void showPermissionDialog(Listener2 listener, long delayDay, String... permissions) {
        if (!CommonApp.getInstance().isPermissionDialogEnabled()) {
            // Disabled or suppressed dialogs report onUnavailable; delay gates below report
            // onDenied with a toast.
            listener.onUnavailable();
            return;
        }
        if (PermissionHelper.isDialogSuppressed()) {
            listener.onUnavailable();
            return;
        }
        //位置权限特殊处理
        if (PermissionHelper.isTipsInDelayPeriod(PermissionHelper.PermissionTips.LOCATION, delayDay)) {
            listener.onDenied();
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(),
                    StringDecoder.decode(""));
            return;
        }
        // The first permission still inside delayDay ends the call with onDenied and a toast, and
        // the later permissions are not checked.
        for (String permission : permissions) {
            // 如果权限在延迟时间内，不再显示弹框
            if (PermissionHelper.isInDelayPeriod(permission, delayDay)) {
                listener.onDenied();
                ToastUtils.showSingleToast(CommonApp.getInstance().getContext(),
                        StringDecoder.decode(""));
                return;
            }
        }
        Activity id = ActivityUtils.getTopActivity();
        // If a dialog is already on screen, this call returns without calling any listener method.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The dialog is not cancelable, so back presses and outside taps cannot close it and
        // exactly one button callback will fire.
        dialog = new AlertDialog.Builder(id)
                .setCancelable(false)
                .setMessage(StringDecoder.decode(""))
                .setPositiveButton(StringDecoder.decode(""), (dialog, which) -> {
                    listener.onConfirm();
                    // This dialog is the lambda parameter, which shadows the field. After
                    // dismissal, the field's isShowing turns false, so the next call can build a
                    // new dialog.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton(StringDecoder.decode(""), (dialog, which) -> {
                    // The refusal is recorded in PermissionHelper before the listener is told.
                    PermissionHelper.markDialogRefused();
                    listener.onDenied();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .create();
        dialog.show();

    }

    /**
     * Each showPermissionDialog call fires exactly one method, except when a dialog is already
     * showing; then none fires.
     */
    public interface Listener2 {
        /**
         * 点击弹框确认
         */
        void onConfirm();

        /**
         * 点击弹框不开启
         */
        void onDenied();

        /**
         * 未触发权限弹框
         */
        void onUnavailable();
    }
}
