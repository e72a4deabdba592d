package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal numbers for display. */
public class DecimalUtils {

    /** {@code value} rounded to {@code scale} decimals; trailing zeros stay unless {@code stripZeros}. */
    public static String format(double value, int scale, RoundingMode mode, boolean stripZeros) {
        BigDecimal result = BigDecimal.valueOf(value).setScale(scale, mode);
        return stripZeros ? result.stripTrailingZeros().toPlainString() : result.toPlainString();
    }
}
