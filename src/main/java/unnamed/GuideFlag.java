package unnamed;

/**
 * Whether the guide is to be shown, as a web page's action sets it.
 */
public class GuideFlag {
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
