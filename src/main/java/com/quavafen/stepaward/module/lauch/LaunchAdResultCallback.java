/*
 * Adapts a ResultCallback to LaunchAdActivity by casting the result to Boolean, passing it to
 * onAdResult and returning null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.ResultCallback;

public final class LaunchAdResultCallback implements ResultCallback {
    public final LaunchAdActivity activity;

    public LaunchAdResultCallback(LaunchAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        this.activity.onAdResult((Boolean)result);
        return null;
    }
}
