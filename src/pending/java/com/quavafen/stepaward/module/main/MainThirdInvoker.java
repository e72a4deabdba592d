/*
 * Adapts MainActivity to ActionCallback: invoke runs onThirdCallback on the held activity and
 * always returns null.
 */
package com.quavafen.stepaward.module.main;

public final class MainThirdInvoker implements unnamed.ActionCallback {
    public final MainActivity activity;

    public MainThirdInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onThirdCallback();
        return null;
    }
}
