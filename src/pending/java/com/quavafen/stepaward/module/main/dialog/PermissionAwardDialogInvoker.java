/*
 * Adapts PermissionAwardDialogActivity to ActionCallback: invoke runs onAwardCallback on the held
 * activity and always returns null.
 */
package com.quavafen.stepaward.module.main.dialog;

public final class PermissionAwardDialogInvoker implements unnamed.ActionCallback {
    public final PermissionAwardDialogActivity activity;

    public PermissionAwardDialogInvoker(PermissionAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onAwardCallback();
        return null;
    }
}
