package com.xm.ark.adcore.ad.loader;

/**
 * Process-wide switches of the loader chain: the pre-load layer's variant, the bidding pre-load's platform rule
 * (platform two drops a bidder at or below the eCPM threshold, platform four one below the floor eCPM) and the
 * local-cache switch. Nothing in the app turns one on, so all stay off.
 */
public final class AdSwitchConfig {
    private static volatile int layerSwitch;
    private static volatile int platform;
    private static volatile Double ecpmThreshold;
    private static volatile Double floorEcpm;
    private static volatile boolean enabled;

    private AdSwitchConfig() {
    }

    public static boolean isPrimarySwitchOn() {
        return layerSwitch == 1;
    }

    public static boolean isSecondarySwitchOn() {
        return layerSwitch == 2;
    }

    public static boolean isTertiarySwitchOn() {
        return layerSwitch == 3;
    }

    public static boolean isPrefixSwitchOn() {
        return layerSwitch == 4;
    }

    public static boolean isPlatformOne() {
        return platform == 1;
    }

    public static boolean isPlatformTwo() {
        return platform == 2;
    }

    public static boolean isPlatformThree() {
        return platform == 3;
    }

    public static boolean isPlatformFour() {
        return platform == 4;
    }

    public static Double getEcpmThreshold() {
        return ecpmThreshold;
    }

    public static Double getFloorEcpm() {
        return floorEcpm;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
