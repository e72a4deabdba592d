/*
 * Adapts SignActivity to ActionCallback: invoke runs onThirdSignCallback and always returns null.
 */
package com.quavafen.stepaward.module.sign;

public final class SignActivityThirdInvoker implements unnamed.ActionCallback {
    public final SignActivity activity;

    public SignActivityThirdInvoker(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onThirdSignCallback();
        return null;
    }
}
