/*
 * Adapts SignActivity to ActionCallback: invoke runs onFirstSignCallback and always returns null.
 */
package com.quavafen.stepaward.module.sign;

public final class SignActivityFirstInvoker implements unnamed.ActionCallback {
    public final SignActivity activity;

    public SignActivityFirstInvoker(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onFirstSignCallback();
        return null;
    }
}
