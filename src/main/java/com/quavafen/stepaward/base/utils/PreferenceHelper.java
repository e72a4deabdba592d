/*
 * Wraps one SharedPreferences file and its Editor behind methods that tolerate a missing context.
 * Instances come only from openPrefs, either directly or through the two factories that pass fixed
 * names. openPrefs returns null for a null context or when opening throws. The put methods only
 * stage changes in the editor, and nothing is saved until commit or apply is called.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.step_obraren.StringFog;

import unnamed.ThreadUtils2;

/**
 * 封装一个SharedPreferences
 */
public final class PreferenceHelper {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance(Context context) {
        return PreferenceHelper.openPrefs(context, StringFog.decrypt(""),
            Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getSharedInstance(Context context) {
        return PreferenceHelper.openPrefs(context, StringFog.decrypt(""),
            Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper with its own Editor from edit(). Values put through one
     * instance are therefore saved only by that same instance's commit or apply.
     */
    public static PreferenceHelper openPrefs(Context context, String name, int mode) {
        if (context != null) {
            try {
                PreferenceHelper storage = new PreferenceHelper();
                storage.prefs = context.getSharedPreferences(name, mode);
                storage.editor = storage.prefs.edit();
                return storage;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getString(String key, String defaultVal) {
        return null == this.prefs ? defaultVal : this.prefs.getString(key, defaultVal);
    }

    public void putString(String key, String value) {
        if (null != this.editor) {
            this.editor.putString(key, value);
        }
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return null == this.prefs ? defaultVal : this.prefs.getBoolean(key, defaultVal);
    }

    public void putBoolean(String key, boolean value) {
        if (null != this.editor) {
            this.editor.putBoolean(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        return null == this.prefs ? defaultValue : this.prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if (null != this.editor) {
            this.editor.putInt(key, value);
        }
    }

    /**
     * Saves on the calling thread. Returns false when there is no editor or when the write fails.
     */
    public boolean commit() {
        return null != this.editor && this.editor.commit();
    }

    public void apply() {
        if (null != this.editor) {
            commitAsync(this.editor);
        }
    }

    /**
     * Calls commit on a background thread rather than Editor.apply. apply() returns before the
     * write finishes, and its result is discarded.
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        ThreadUtils2.runInBackground(new Runnable() {
            public void run() {
                editor.commit();
            }
        });
    }
}
