package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel that the package was built for, and other values written with it, from the application's
 * {@code <meta-data>} in the manifest; empty when the build carries none.
 */
public class ChannelReader {

    private static final String CHANNEL_KEY = "channel";

    public static String readChannel(Context context) {
        return readValue(context, CHANNEL_KEY);
    }

    public static String readValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
