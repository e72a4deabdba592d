/*
 * Adapts SignActivity to ActionCallback: invoke runs onSecondSignCallback on the held activity and
 * always returns null.
 */
package com.quavafen.stepaward.module.sign;

public final class SignActivitySecondInvoker implements unnamed.ActionCallback {
    public final SignActivity activity;

    public SignActivitySecondInvoker(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onSecondSignCallback();
        return null;
    }
}
