/*
 * Checks that every character of a string passes Character.isDigit. Null gives false, while an
 * empty string gives true because the loop never runs.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;

public class DigitUtils {

    public static boolean isAllDigits(String str) {
        if (str == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits, such as full-width ones.
            if (!Character.isDigit(str.charAt(i))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                return false;
            }
        }
        if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return true;
    }
}
