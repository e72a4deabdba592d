/*
 * Stand-in for the in-house device-security library (device.security.check.core), which no registry serves: tells
 * whether an "su" binary is on the system path. Not the real library.
 */
package device.security.check.core;

import java.io.File;

public final class RootDetector {
    public static final RootDetector instance = new RootDetector();
    private final Checker checker = new Checker();

    private RootDetector() {
    }

    public Checker getChecker() {
        return checker;
    }

    public static final class Checker {
        public boolean check() {
            String path = System.getenv("PATH");
            if (path == null) {
                return false;
            }
            for (String dir : path.split(File.pathSeparator)) {
                if (new File(dir, "su").exists()) {
                    return true;
                }
            }
            return false;
        }
    }
}
