package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Mobile-data state of the device. */
public class MobileNetworkUtils {

    /** Whether mobile data is switched on (the user's data setting, whether or not a mobile network is in use). */
    public static boolean isMobileDataEnabled(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephony != null && telephony.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
