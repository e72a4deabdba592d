/*
 * Hides the soft keyboard for an activity by asking the input method service to hide input bound
 * to its decor view's window token; a null activity or a missing service makes it do nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class KeyboardUtils {

    public static void hideSoftKeyboard(Activity aty) {
        if (aty == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                aty.getSystemService(StringDecoder.decode(""));
        if (imm != null) {
            imm.hideSoftInputFromWindow(aty.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
