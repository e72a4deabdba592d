/*
 * Hosts whatever fragment a test puts in the static field, inside a container with a generated id,
 * and answers requests for the data-usage service with its own manager. That manager reports usage
 * from a formula of elapsed time, so tests can work out the bytes they expect. The static fragment
 * must be set before the activity is built.
 */
package com.xm.netstat;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts a fragment on a device that has a data-usage service (Robolectric has none): mobile usage since a start is
 * {@link #mobileBytesSince}, Wi-Fi usage a tenth of it.
 */
public class UsageHostActivity extends FragmentActivity {
    public static Fragment fragment;

    /**
     * Five million bytes plus one byte per second since start. For example, a start one hour ago
     * gives 5_000_000 + 3600 = 5_003_600.
     */
    public static long mobileBytesSince(long start) {
        return 5_000_000L + (System.currentTimeMillis() - start) / 1000;
    }

    public static void setUsageAccess(boolean granted) {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app op for this process's uid and package: allowed when granted,
        // ignored otherwise.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        // commitNow adds the fragment before onCreate returns, so its view exists as soon as
        // setup() finishes.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.NETWORK_STATS_SERVICE.equals(name)) {
            // A fresh manager is handed out on each lookup; any other service name goes to the
            // normal lookup.
            return new UsageService(this);
        }
        return super.getSystemService(name);
    }

    static class UsageService extends NetworkStatsManager {
        UsageService(Context context) {
            super(context, null);
        }

        @Override
        public NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long start, long end) {
            // Wi-Fi reports a tenth of the mobile figure: 5_003_600 mobile bytes become 500_360 on
            // Wi-Fi.
            long bytes = mobileBytesSince(start) / (networkType == ConnectivityManager.TYPE_WIFI ? 10 : 1);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            set(bucket, "mRxBytes", bytes / 2);
            set(bucket, "mTxBytes", bytes - bytes / 2);
            return bucket;
        }

        /**
         * Bucket has no setters for these counts, so the private fields are written by reflection,
         * and any reflection failure is rethrown unchecked.
         */
        private static void set(NetworkStats.Bucket bucket, String field, long value) {
            try {
                Field f = NetworkStats.Bucket.class.getDeclaredField(field);
                f.setAccessible(true);
                f.setLong(bucket, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
