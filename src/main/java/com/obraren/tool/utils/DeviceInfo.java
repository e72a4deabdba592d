/*
 * Collects device and locale facts for callers: the WebView user agent, a numeric ROM code, time
 * zone, brand, model, OS version, IMEI, Android ID, a language-country code and the status bar
 * height. The IMEI, user agent and status bar height are kept in static fields after the first
 * successful lookup, so later calls skip the platform queries. These caches are plain statics with
 * no locking. ROM detection and the status bar height reach platform classes by reflection, and
 * they fall back to defaults when reflection fails. Property keys, class and field names, the
 * permission, service names and format patterns all come from StringDecoder.decode.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * These keys and the marker are decoded once, when the class loads. detectRom tests them in
     * groups of three or four, and each group maps to one ROM code.
     */
    private static final String romPropKey1 = StringDecoder.decode("");
    private static final String romPropKey2 = StringDecoder.decode("");
    private static final String romPropKey3 = StringDecoder.decode("");
    private static final String romPropKey4 = StringDecoder.decode("");
    private static final String romPropValueMarker = StringDecoder.decode("");
    private static final String romPropKey5 = StringDecoder.decode("");
    private static final String romPropKey6 = StringDecoder.decode("");
    private static final String romPropKey7 = StringDecoder.decode("");
    private static final String romPropKey8 = StringDecoder.decode("");
    private static final String romPropKey9 = StringDecoder.decode("");
    private static final String romPropKey10 = StringDecoder.decode("");
    private static final String romPropKey11 = StringDecoder.decode("");
    private static final String romPropKey12 = StringDecoder.decode("");
    private static final String romPropKey13 = StringDecoder.decode("");
    /**
     * An empty value means not fetched yet. A null or empty result is never seen as cached, so
     * getImei queries again on the next call.
     */
    private static String imeiCache = "";
    /**
     * -1 means the height is not resolved yet. getStatusBarHeight keeps returning -1 while the
     * reflective lookup keeps failing.
     */
    private static int dimensionCache = -1;

    /**
     * Stays null until a call on the main thread manages to build a WebView.
     */
    private static String userAgentCache;

    public static String getUserAgent(Context context) {

        if (TextUtils.isEmpty(userAgentCache)) {
            // A WebView may only be built on the main thread. On any other thread with an empty
            // cache, the method returns the current cache value (null at first) without trying.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    // A throwaway WebView is built only to read its default user agent string. If
                    // building it throws, the cache stays empty and the next main-thread call
                    // tries again.
                    userAgentCache = new WebView(context).getSettings().getUserAgentString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return userAgentCache;
    }

    // 根据系统属性判断 ROM 类型
    public static int detectRom() {
        // Above API 25, properties are read live through getSystemProperty. Older versions parse a
        // properties file under the system root instead. The group order differs between the two
        // paths. A device that matches both the key8-10 group and the key1-3 group gets 3 here but
        // 2 on the older path.
        if (Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(romPropKey8, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey9, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey10, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropKey1, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey2, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey3, ""))) {
                return 2;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropKey4, "")) && (getSystemProperty(romPropKey4, "").contains(romPropValueMarker))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey5, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey6, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey7, ""))) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropKey11, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey12, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropKey13, ""))) {
                return 6;
            }
            // 1 is the default code when no group matches.
            return 1;
        } else {
            FileInputStream is = null;
            Properties prop = null;
            try {
                is = new FileInputStream(
                        new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                prop = new Properties();
                prop.load(is);
                // On this path, a key counts as soon as it is present (non-null), even with an
                // empty value. The newer path needs a non-empty value.
                if (prop.getProperty(romPropKey1) != null
                        || prop.getProperty(romPropKey2) != null
                        || prop.getProperty(romPropKey3) != null) {
                    return 2;
                } else if (prop.getProperty(romPropKey4) != null && prop.getProperty(romPropKey4).contains(romPropValueMarker)
                        || prop.getProperty(romPropKey5) != null
                        || prop.getProperty(romPropKey6) != null
                        || prop.getProperty(romPropKey7) != null) {
                    return 5;
                } else if (prop.getProperty(romPropKey8) != null
                        || prop.getProperty(romPropKey9) != null
                        || prop.getProperty(romPropKey10) != null) {
                    return 3;
                } else if (prop.getProperty(romPropKey11) != null
                        || prop.getProperty(romPropKey12) != null
                        || prop.getProperty(romPropKey13) != null) {
                    return 6;
                } else {
                    return 1;
                }
            } catch (Exception e) {
                // Any failure to open or parse the file is logged, and the method then falls
                // through to the final return 1.
                e.printStackTrace();
            } finally {
                // This finally block also runs after each return inside the try. It closes the
                // stream on every exit.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return 1;
        }
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Looks up a static two-argument String method on a decoded class name and invokes it with the
     * Class object as receiver. The receiver is ignored for static methods. Any reflective failure
     * returns defaultValue, so detectRom treats an error the same as an absent key.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method get = clz.getMethod(StringDecoder.decode(""), String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {

        // Only a non-empty cached value short-circuits the lookup.
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // On Android Q and later, the method returns "" without querying. Below Q, it also returns
        // "" unless the decoded permission is granted. The runtime check is why the lint warning
        // is suppressed.
        if (sdkVersion < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) ==
                    PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

                // getImei exists from API 26 (O). Older versions use getDeviceId.
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    imeiCache = tm.getImei();
                } else {
                    imeiCache = tm.getDeviceId();
                }

                return imeiCache;
            }
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        // Returns null when context is null, not an empty string.
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        return null;
    }

    /**
     * 获取语言与国家。
     * 1.SIM 卡国家码
     * 2.Locale.getDefault().getCountry()
     */
    public static String getCountryCode(Context context) {
        String ret = null;
        final Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                // The SIM country comes first. A non-empty value is lowercased and formatted
                // together with the lowercased locale language through a decoded two-argument
                // pattern. Any Throwable, such as a missing service, is swallowed, and the locale
                // fallback below is used instead.
                ret = tm.getSimCountryIso();
                if (ret != null && !ret.equals("")) {
                    ret = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), ret.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        // Without a usable SIM country, the default locale's language and country fill the same
        // kind of two-argument pattern.
        if (ret == null || ret.equals("")) {
            ret = String.format(StringDecoder.decode(""), locale.getLanguage()
                    .toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (ret == null) {
            ret = StringDecoder.decode("");
        }
        return ret;
    }

    public static String getTimeZoneName() {
        // Uses the short name without daylight saving, whatever the current date.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getOsVersion() {
        // A version from OsVersionHelper takes priority over Build.VERSION.RELEASE.
        if (OsVersionHelper.hasCustomVersion()) {
            return OsVersionHelper.getCustomVersion();
        }
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }


    public static int getStatusBarHeight(Context context) {
        if (dimensionCache != -1) return dimensionCache;

        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        try {
            // Instantiates a decoded class and reads a public field from it. The field's text is
            // parsed as an int and used as a dimension resource id. getDimensionPixelSize then
            // converts that resource to pixels for the current density. Any exception leaves
            // dimensionCache at its previous value.
            c = Class.forName(StringDecoder.decode(""));
            obj = c.newInstance();
            field = c.getField(StringDecoder.decode(""));
            x = Integer.parseInt(field.get(obj).toString());
            dimensionCache = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return dimensionCache;
    }
}
