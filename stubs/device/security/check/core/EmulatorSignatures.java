/*
 * Stand-in for the in-house device-security library (device.security.check.core), which no registry serves: the
 * lists of emulator signs that the environment check looks for. It ships no lists. Not the real library.
 */
package device.security.check.core;

public final class EmulatorSignatures {
    public static final EmulatorSignatures instance = new EmulatorSignatures();
    private static final String[] NONE = new String[0];

    private EmulatorSignatures() {
    }

    public String[] getFilePaths() {
        return NONE;
    }

    public String[] getFileContentMarkers() {
        return NONE;
    }

    public String[] getEmulatorFiles() {
        return NONE;
    }

    public String[] getPhoneNumbers() {
        return NONE;
    }

    public String[] getDeviceIds() {
        return NONE;
    }

    public String[] getSubscriberIds() {
        return NONE;
    }
}
