package unnamed;

/** Splits a byte count into a value with the given number of decimals and its unit. */
public class ByteSizeFormatter {

    public static String[] format(long bytes, int digits) {
        return TrafficSizesKt.splitBytes(bytes, digits);
    }
}
