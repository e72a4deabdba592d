/*
 * Reads and writes typed values in one private SharedPreferences file, tool_prefs, which is
 * fetched afresh on every call; objects are stored as Gson JSON strings. The one-argument reads
 * fall back to false, 0 or an empty string, and readInt and readFloat read with a zero default.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value settings, in one SharedPreferences file. A key that holds a value of another type reads as the
 * default.
 */
public class PrefsUtils {

    private static final Gson GSON = new Gson();

    /**
     * AppContextProvider.init must have run first; until then the context is null and every read
     * or write here fails with a NullPointerException.
     */
    private static SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("tool_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static int readInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long def) {
        try {
            return prefs().getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static float getFloat(String key, float def) {
        try {
            return prefs().getFloat(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static float readFloat(String key) {
        return getFloat(key, 0f);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static <T> T getObject(String key, Class<T> type) {
        // The null default tells a missing key from a stored one, so a missing or non-string key
        // returns null without parsing.
        String json = getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the value can be read here at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The object is stored as JSON, and getObject with the same class reads it back.
     */
    public static void putObject(String key, Object value) {
        prefs().edit().putString(key, GSON.toJson(value)).apply();
    }
}
