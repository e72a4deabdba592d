package unnamed;

import com.obraren.tool.utils.RootChecker;

/**
 * Whether the launch of this session is reported: not from a rooted (or debug) device, and only once the user has
 * agreed to the terms.
 */
public class SessionGate {
    public static boolean isBlocked() {
        return RootChecker.isRooted();
    }

    public static boolean isEligible() {
        return AppSettings.isFlagEnabled();
    }
}
