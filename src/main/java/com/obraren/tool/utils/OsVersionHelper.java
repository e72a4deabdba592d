package com.obraren.tool.utils;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

/**
 * The vendor's own OS version, read from a system property, where the ROM sets one.
 */
public class OsVersionHelper {

    public static boolean hasCustomVersion() {
        return !TextUtils.isEmpty(getCustomVersion());
    }

    public static String getCustomVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String value = (String) properties.getMethod("get", String.class).invoke(null, StringDecoder.decode(""));
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
