/*
 * Stand-in for the in-house risk-control library (risk.core.internal.impl), which no registry serves: the receiver
 * that the risk SDK registers for system broadcasts; it takes no action here. Not the real library.
 */
package risk.core.internal.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppBroadcastReceiver extends BroadcastReceiver {
    public final Application context;

    public AppBroadcastReceiver(Application context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
