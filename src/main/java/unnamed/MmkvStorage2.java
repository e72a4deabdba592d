/*
 * Static accessors over one MMKV store, which is opened by id through MMKVUtils on every call and
 * holds two strings, a long and a timestamp under fixed keys. Reads default to an empty string or
 * 0 when a key holds nothing. saveWithTimestamp writes the secondary string and then the current
 * time in epoch milliseconds under timestampKey, and getLastReportTime reads that time back. The
 * other setters write only their own key.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

public class MmkvStorage2 {
    private static final String mmkvId = StringDecoder.decode("");

    private static final String secondaryStringKey = StringDecoder.decode("");
    private static final String stringKey = StringDecoder.decode("");
    private static final String timestampKey = StringDecoder.decode("");
    private static final String longValueKey = StringDecoder.decode("");

    /**
     * Reopens the store through MMKVUtils.mmkvWithID on every call rather than caching the
     * instance; every accessor below goes through here.
     */
    public static MMKV getPrefs() {
        MMKV mmkv = MMKVUtils.mmkvWithID(mmkvId);
        for (int i = 0, idx = i; idx < 10; ++idx) {
            if (idx == 11) {
                return mmkv;
            }
        }
        return mmkv;
    }

    public static long getLastReportTime() {
        // Returns 0 if no timestamp was ever written, for example before the first
        // saveWithTimestamp.
        long timestamp = getPrefs().getLong(timestampKey, 0);
        for (int i = 0, idx = i; idx < 10; ++idx) {
            if (idx == 11) {
                return timestamp;
            }
        }
        return timestamp;
    }

    public static long getStoredLong() {
        long value = getPrefs().getLong(longValueKey, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static void setStoredString(String value) {
        getPrefs().encode(stringKey, value);
        for (int i = 0, idx = i; idx < 10; ++idx) {
            if (idx == 11) {
                return;
            }
        }
    }

    public static String getStoredString() {
        // Yields an empty string, not null, when the key is absent.
        String value = getPrefs().getString(stringKey, "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void saveWithTimestamp(String value) {
        getPrefs().encode(secondaryStringKey, value);
        // The time is written right after the value, so it marks when this string was last saved.
        getPrefs().encode(timestampKey, System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static String getSecondaryString() {
        String value = getPrefs().getString(secondaryStringKey, "");
        for (int i = 0, idx = i; idx < 10; ++idx) {
            if (idx == 11) {
                return value;
            }
        }
        return value;
    }

    public static void setStoredLong(long value) {
        getPrefs().encode(longValueKey, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
