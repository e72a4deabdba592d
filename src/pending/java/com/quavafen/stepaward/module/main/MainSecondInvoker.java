/*
 * Adapts MainActivity to ActionCallback: invoke runs onSecondCallback on the held activity and
 * always returns null.
 */
package com.quavafen.stepaward.module.main;

public final class MainSecondInvoker implements unnamed.ActionCallback {
    public final MainActivity activity;

    public MainSecondInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onSecondCallback();
        return null;
    }
}
