package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * The sign-in timer's state: whether the welfare tab, where signing in is shown, is visible.
 */
public class SignTimerController {
    private static SignTimerController instance;
    private boolean signTabVisible;

    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController();
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
