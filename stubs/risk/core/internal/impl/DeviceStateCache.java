/*
 * Stand-in for the in-house risk-control library (risk.core.internal.impl), which no registry serves: marks the cached
 * device state as out of date, or turns its caching off, in the app's preferences. Not the real library.
 */
package risk.core.internal.impl;

import android.content.Context;

public class DeviceStateCache {
    private final Context context;

    public DeviceStateCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDirty(boolean dirty) {
        context.getSharedPreferences("risk_device_state", Context.MODE_PRIVATE).edit().putBoolean("dirty", dirty).apply();
    }

    /** Turns the caching of the device state on or off, in the same preferences. */
    public void setEnabled(boolean enabled) {
        context.getSharedPreferences("risk_device_state", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
    }
}
