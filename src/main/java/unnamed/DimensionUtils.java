package unnamed;

import android.content.res.Resources;

/** Dimensions given as text. */
public class DimensionUtils {

    /** Pixels of a dimension in dp, written as a number with or without "dp". */
    public static float parseDimension(String value) {
        String number = value.trim().replaceAll("[a-zA-Z]+$", "");
        return Float.parseFloat(number) * Resources.getSystem().getDisplayMetrics().density;
    }
}
