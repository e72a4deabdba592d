/*
 * Stateless ActionCallback that calls LaunchActivity's static access$10200 and returns null; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.ActionCallback;

public final class LaunchActivityCallback implements ActionCallback {
    public static final LaunchActivityCallback INSTANCE = new LaunchActivityCallback();

    private LaunchActivityCallback() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.access$10200();
        return null;
    }
}
