package unnamed;

/** Byte counts for display. */
public class SizeFormatUtils {

    /** The size with two decimals, with its unit when {@code withUnit}. */
    public static String formatSize(long bytes, boolean withUnit) {
        String[] parts = TrafficSizesKt.splitBytes(bytes, 2);
        return withUnit ? parts[0] + parts[1] : parts[0];
    }
}
