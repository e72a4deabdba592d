/*
 * Wraps a NetworkStatsManager that the caller supplies, and each getInstance call makes a new
 * wrapper around it. Device totals go through device, which sums received and sent bytes for
 * mobile or Wi-Fi over a time window; per-app counts go through app, which walks every bucket of
 * one uid's history and sums one direction.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Reads data usage from the system's NetworkStatsManager: the device's mobile usage, its Wi-Fi usage and one app's
 * usage by uid. Every query needs usage access; without it (or on any failure) it counts 0.
 */
public class NetworkStatsHelper {
    private final NetworkStatsManager manager;

    private NetworkStatsHelper(NetworkStatsManager manager) {
        this.manager = manager;
    }

    public static NetworkStatsHelper getInstance(NetworkStatsManager manager) {
        return new NetworkStatsHelper(manager);
    }

    /** Mobile bytes of the device from {@code start} until now. */
    public long getUsageSince(Context context, long start) {
        return device(ConnectivityManager.TYPE_MOBILE, start, System.currentTimeMillis());
    }

    /** Wi-Fi bytes of the device from {@code start} until now. */
    public long getOwnUsageSince(Context context, long start) {
        return device(ConnectivityManager.TYPE_WIFI, start, System.currentTimeMillis());
    }

    /**
     * The long byte count is widened to float, so very large counts lose their lowest digits.
     */
    public float getUsageBetween(Context context, long start, long end) {
        return device(ConnectivityManager.TYPE_MOBILE, start, end);
    }

    public float getOwnUsageBetween(Context context, long start, long end) {
        return device(ConnectivityManager.TYPE_WIFI, start, end);
    }

    public long getTotalBytesSince(Context context, long start) {
        return getUsageSince(context, start);
    }

    public long getMobileRxBytes(Context context, int uid) {
        return app(ConnectivityManager.TYPE_MOBILE, uid, true);
    }

    public long getMobileTxBytes(Context context, int uid) {
        return app(ConnectivityManager.TYPE_MOBILE, uid, false);
    }

    public long getWifiRxBytes(int uid) {
        return app(ConnectivityManager.TYPE_WIFI, uid, true);
    }

    public long getWifiTxBytes(int uid) {
        return app(ConnectivityManager.TYPE_WIFI, uid, false);
    }

    /**
     * Both directions count: a bucket with 1000 bytes received and 500 sent gives 1500. A null
     * manager, a refused query or any other exception gives 0.
     */
    private long device(int networkType, long start, long end) {
        try {
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(networkType, null, start, end);
            return bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    private long app(int networkType, int uid, boolean received) {
        long total = 0;
        try {
            // The window runs from time 0 to now, so it covers all stored history for the uid, not
            // a recent period.
            NetworkStats stats = manager.queryDetailsForUid(networkType, null, 0, System.currentTimeMillis(), uid);
            // One bucket object is refilled by each getNextBucket call rather than made anew.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                total += received ? bucket.getRxBytes() : bucket.getTxBytes();
            }
            stats.close();
        } catch (Exception e) {
            // A failure part way through returns the bytes summed before it, not 0.
            return total;
        }
        return total;
    }
}
