/*
 * EventBus message: true asks AdCacheMonitor to start its countdown, false to stop it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class StartEvent {

    private final boolean enabled;

    public StartEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
