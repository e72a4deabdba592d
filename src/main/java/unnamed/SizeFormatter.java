/*
 * Turns byte counts into short decimal strings for display. formatMegabytes and splitSize scale
 * the count and pass it to formatDecimal, which caps fraction digits; splitSize also returns a
 * unit string chosen by size.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class SizeFormatter {

    public static String formatMegabytes(long sizeByte) {
        // Multiplying by 8 and dividing by 1024 and then 128 divides by 16384 overall, e.g. 32768
        // bytes gives 2.
        double mb = sizeByte * 8d / 1024 / 128;
        return formatDecimal(mb, 2);
    }

    public static String formatDecimal(double size, int fractionDigits) {
        try {
            DecimalFormat fnum = new DecimalFormat(StringDecoder.decode(""));
            fnum.setMaximumFractionDigits(fractionDigits);
            // Grouping size 0 turns off digit grouping; if the pattern is rejected, the raw double
            // is returned through string concatenation.
            fnum.setGroupingSize(0);
            return fnum.format(size);
        } catch (Exception e) {
            return "" + size;
        }

    }

    public static String[] splitSize(long sizeByte) {
        String result = "";
        String UNIT = StringDecoder.decode("");
        double kb = sizeByte * 8d / 1024;
        // The cutoff kb < 131072 equals sizeByte < 16777216; e.g. 32768 bytes gives kb 256, takes
        // the first branch and formats 2.
        if (kb < 1024 * 128d) {
            result = formatDecimal(kb / 128, 2);
            UNIT = StringDecoder.decode("");
        } else {
            result = formatDecimal(kb / 128 / 1024, 2);
            UNIT = StringDecoder.decode("");
        }
        return new String[]{result, UNIT};
    }
}
