/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed getters
 * and setters. Getters without a default return false, 0 or an empty string when the key is
 * absent, so contains is the way to tell a missing key from a stored default. Every put and remove
 * opens its own Editor and commits synchronously, so each call writes to disk on the calling
 * thread.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharePrefenceUtils {

    private SharedPreferences mSharedPreferences;

    public SharePrefenceUtils(Context base, String name) {
        super();
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = base.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mSharedPreferences.contains(key);
    }


    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return mSharedPreferences.getFloat(key, 0);
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        Editor editor = mSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Returns commit's result, which is false when the change could not be written to storage.
     */
    public boolean remove(String key) {
        Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Works like getBoolean(key), but a missing key returns the caller's default.
     */
    public boolean getBoolean(String key, boolean isShow) {
        return mSharedPreferences.getBoolean(key,isShow);
    }
}
