/*
 * Stateless ActionCallback that calls LaunchAdActivity's static access$7300 and returns null; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.ActionCallback;

public final class LaunchAdActivityCallback implements ActionCallback {
    public static final LaunchAdActivityCallback INSTANCE = new LaunchAdActivityCallback();

    private LaunchAdActivityCallback() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.access$7300();
        return null;
    }
}
