/*
 * Stand-in for the in-house risk-control library (risk.core.internal.impl), which no registry serves; its risk
 * server can't be had here, so reports go nowhere. Not the real library.
 */
package risk.core.internal.impl;

import android.content.Context;

public class RiskReporter {
    private final Context context;

    public RiskReporter(Context context) {
        this.context = context;
    }

    /** Would send the device's risk signals to the risk server; there is none here. */
    public void report(boolean ipReport, String deviceState, boolean ipChanged, Boolean clicked, boolean virtualApp,
                       boolean adEvent, String extra, String extra2) {
    }
}
