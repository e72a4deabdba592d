package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): what the host lets the SDK read of the device. */
public final class MobadsPermissionSettings {

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
