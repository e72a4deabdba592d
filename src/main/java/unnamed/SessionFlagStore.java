package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * A saved flag: a session start that is still to be reported.
 */
public class SessionFlagStore {
    private static final String KEY_PENDING = "session_pending";
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), "sensors_session");

    public boolean isPending() {
        return prefs.getBoolean(KEY_PENDING, true);
    }

    public void setPending(boolean pending) {
        prefs.putBoolean(KEY_PENDING, pending);
    }
}
