package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus to switch a feature on or off.
 */
public class ToggleEvent {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
