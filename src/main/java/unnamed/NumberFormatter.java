/*
 * Formats a double with a caller-chosen maximum of fraction digits, rounding away from zero, and
 * falls back to the raw string form on any exception.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatter {

    public static String formatRoundUp1(double arg, int maxFractionDigits) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            df.setMaximumFractionDigits(maxFractionDigits);
            df.setGroupingSize(0);
            // UP rounds away from zero: with one fraction digit, 1.21 becomes 1.3 and -1.21
            // becomes -1.3.
            df.setRoundingMode(RoundingMode.UP);
            String ret = df.format(arg);
            return ret;
        } catch (Exception e) {
            // The fallback uses Double.toString and applies no rounding.
            return "" + arg;
        }
    }
}
