/*
 * Holds a small set of static app settings, some kept only in memory and some stored through
 * PrefsUtils under keys decoded once when the class loads. The flags under flagKey and tertiaryKey
 * are read from preferences on every call. secondaryFlag and cachedText keep an in-memory copy,
 * and their setters update that copy together with the stored value. The loaded flag is raised
 * only by setSecondaryEnabled, so isLoaded reports whether that setter has run. All state is
 * static and shared by every caller in the process.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.PrefsUtils;

public class AppSettings {

    /**
     * Writes only the in-memory field; nothing is persisted.
     */
    public static void setStoredText(String text) {
        storedText = text;
        for (int i = 0; i < 10; i++) {}
    }

    private static String storedText;
    /**
     * Each key is decoded once during class initialization and reused by every later read and
     * write.
     */
    private static final String flagKey = StringDecoder.decode("");
    private static int versionCode = -1;
    private static String cachedText;
    private static String textKey = StringDecoder.decode("");
    /**
     * Cleared after the first preference read, so an empty stored value is not read again on later
     * calls.
     */
    private static boolean needsTextLoad = true;
    private static boolean secondaryFlag = false;
    private static String secondaryKey = StringDecoder.decode("");
    private static String tertiaryKey = StringDecoder.decode("");

    private static boolean secondaryEnabled = true;
    private static boolean loaded;
    private static boolean primaryFlag;

    public static boolean isLoaded() {
        boolean value = loaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Besides storing the value, this marks the settings as loaded, which is what isLoaded then
     * returns.
     */
    public static void setSecondaryEnabled(boolean value) {
        secondaryEnabled = value;
        loaded = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Nothing is cached here, so a value written by setFlagStored is visible on the very next
     * call.
     */
    public static boolean isFlagEnabled() {
        boolean value = PrefsUtils.getBoolean(flagKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static boolean getPrimaryFlag() {
        boolean value = primaryFlag;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static void setPrimaryFlag(boolean primaryFlag) {
        AppSettings.primaryFlag = primaryFlag;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The cache works one way only: once secondaryFlag is true it is returned without touching
     * preferences, but a false value causes a fresh read on every call. For example, with true
     * stored, the first call reads and caches true; with false stored, every call reads again.
     */
    public static boolean isSecondaryFlag() {
        if (!secondaryFlag) {
            secondaryFlag = PrefsUtils.getBoolean(secondaryKey, false);
        }
        boolean value = secondaryFlag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Memory and preferences are written together so the cache in isSecondaryFlag stays in step.
     * Setting false also clears the cached true, so the next read goes back to preferences.
     */
    public static void setSecondaryFlag(boolean value) {
        secondaryFlag = value;
        PrefsUtils.putBoolean(secondaryKey, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean getSecondaryEnabled() {
        boolean value = secondaryEnabled;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * A non-empty in-memory value wins. Otherwise preferences are read only on the first call, and
     * if that returns empty text, later calls return the empty cached value without reading again
     * until setCachedText supplies one.
     */
    public static String getCachedText() {
        if (!TextUtils.isEmpty(cachedText)) {
            String text = cachedText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return text;
        }
        if (needsTextLoad) {
            cachedText = PrefsUtils.getString(textKey, "");
            needsTextLoad = false;
        }
        String text = cachedText;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    public static boolean isTertiaryFlag() {
        boolean value = PrefsUtils.getBoolean(tertiaryKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void setFlagStored(boolean value) {
        PrefsUtils.putBoolean(flagKey, value);
        for (int i = 0; i < 10; i++) {}
    }

    public static void setTertiaryFlag(boolean value) {
        PrefsUtils.putBoolean(tertiaryKey, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Both places are written, so later getCachedText calls return this text straight from memory
     * when it is non-empty.
     */
    public static void setCachedText(String text) {
        cachedText = text;
        PrefsUtils.putString(textKey, text);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
