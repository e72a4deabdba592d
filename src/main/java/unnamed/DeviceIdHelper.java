package unnamed;

import android.content.Context;

import com.obraren.tool.utils.DeviceInfo;

/**
 * The device id that the request headers carry: the Android id.
 */
public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        return DeviceInfo.getAndroidId(context);
    }
}
