/*
 * Adapts MainActivity to ActionCallback: invoke runs onFirstCallback on the held activity and
 * always returns null.
 */
package com.quavafen.stepaward.module.main;

public final class MainFirstInvoker implements unnamed.ActionCallback {
    public final MainActivity activity;

    public MainFirstInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onFirstCallback();
        return null;
    }
}
