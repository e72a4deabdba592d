/*
 * Adapts SignActivity to ActionCallback: invoke runs onFourthSignCallback on the held activity and
 * always returns null.
 */
package com.quavafen.stepaward.module.sign;

public final class SignActivityFourthInvoker implements unnamed.ActionCallback {
    public final SignActivity activity;

    public SignActivityFourthInvoker(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onFourthSignCallback();
        return null;
    }
}
