package com.xm.ark.deviceActivate;

/**
 * Switches of the attribution prejudge: whether it runs, and whether the nature check still has to run.
 */
public final class PrejudgeSwitchManager {
    private static final PrejudgeSwitchManager INSTANCE = new PrejudgeSwitchManager();
    private volatile boolean prejudgeEnabled = true;
    private volatile boolean natureCheckEnabled = true;

    private PrejudgeSwitchManager() {
    }

    public static PrejudgeSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isPrejudgeEnabled() {
        return prejudgeEnabled;
    }

    public boolean isNatureCheckEnabled() {
        return natureCheckEnabled;
    }

    public void updateNatureState(boolean prejudgeEnabled, boolean natureCheckEnabled) {
        this.prejudgeEnabled = prejudgeEnabled;
        this.natureCheckEnabled = natureCheckEnabled;
    }
}
