/*
 * Keeps one process-wide UsageTracker, created on the first getInstance call, which stores the
 * network-state listener passed to setListener.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.networkDataUsage.NetworkStateListener;

/** Holds the listener that the data-usage helper registers for network-state changes. */
public class UsageTracker {
    private static UsageTracker instance;
    private NetworkStateListener listener;

    /**
     * Synchronized so that two threads calling at once cannot both see null and each create an
     * instance.
     */
    public static synchronized UsageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new UsageTracker();
        }
        return instance;
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }
}
