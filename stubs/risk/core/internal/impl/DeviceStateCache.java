/*
 * Stand-in for the in-house risk-control library (risk.core.internal.impl), which no registry serves: marks the cached
 * device state as out of date, in the app's preferences. Not the real library.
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
}
