/*
 * Static helpers that compare the device's Build.VERSION.SDK_INT with fixed Android API levels;
 * each version check is true on that level or newer.
 */
package unnamed;

import android.os.Build;

public class SdkVersionChecks {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isDisabled() {
        return false;
    }

}
