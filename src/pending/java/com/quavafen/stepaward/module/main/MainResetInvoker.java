/*
 * A single shared ActionCallback, since it holds no state; invoke calls the static
 * MainActivity.resetMainState and returns null.
 */
package com.quavafen.stepaward.module.main;

public final class MainResetInvoker implements unnamed.ActionCallback {
    public static final MainResetInvoker INSTANCE = new MainResetInvoker();

    private MainResetInvoker() {
    }

    @Override
    public final Object invoke() {
        MainActivity.resetMainState();
        return null;
    }
}
