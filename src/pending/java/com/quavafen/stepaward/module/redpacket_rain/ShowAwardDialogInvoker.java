/*
 * Adapts ShowAwardDialogActivity to ActionCallback: invoke runs onAwardShownCallback on the held
 * activity and always returns null.
 */
package com.quavafen.stepaward.module.redpacket_rain;

public final class ShowAwardDialogInvoker implements unnamed.ActionCallback {
    public final ShowAwardDialogActivity activity;

    public ShowAwardDialogInvoker(ShowAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onAwardShownCallback();
        return null;
    }
}
