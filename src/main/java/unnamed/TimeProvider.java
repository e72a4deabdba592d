package unnamed;

import com.obraren.tool.utils.PrefsUtils;

/**
 * The stored invite time (ms) that a page's event measures from; 0 while none is stored.
 */
public class TimeProvider {
    private static final String KEY_INVITE_TIME = "invite_time";

    public static long getTimestamp() {
        return PrefsUtils.getLong(KEY_INVITE_TIME, 0L);
    }
}
