package unnamed;

/**
 * Whether a pending task is to be shown, as a web page's action sets it.
 */
public class PendingFlag {
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
