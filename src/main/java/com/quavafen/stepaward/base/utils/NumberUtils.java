/*
 * Checks digit-only strings and rounds doubles to one decimal.
 */
package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        } else {
            int sz = str.length();

            for(int i = 0; i < sz; ++i) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }

            // An empty string passes; signs and decimal points fail.
            return true;
        }
    }
    public static double roundToOneDecimal(double input) {
        // The exact binary value is rounded: 2.25 gives 2.3, but 0.15, stored slightly below,
        // gives 0.1.
        BigDecimal bigDecimal = new BigDecimal(input);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
}
