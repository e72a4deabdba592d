package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * Measures how long the app shows one named Activity ({@code SceneAdParams.listenUsageTimeActivityFullName}): from its
 * start to its stop, added up while it stays created, and logs each visit and the sum.
 */
public class UsageTimeTracker {
    private final String activityFullName;
    private long visibleSince = -1;
    private long totalMillis;

    public UsageTimeTracker(String activityFullName) {
        this.activityFullName = activityFullName;
    }

    private boolean isTracked(Activity activity) {
        return activity != null && activityFullName.equals(activity.getClass().getName());
    }

    public void onActivityCreated(Activity activity) {
        if (isTracked(activity)) {
            totalMillis = 0;
        }
    }

    public void onActivityStarted(Activity activity, int startedCount) {
        if (isTracked(activity)) {
            visibleSince = SystemClock.elapsedRealtime();
        }
    }

    public void onActivityStopped(Activity activity, int startedCount) {
        if (isTracked(activity) && visibleSince >= 0) {
            long visit = SystemClock.elapsedRealtime() - visibleSince;
            visibleSince = -1;
            totalMillis += visit;
            LogUtils.logi(activityFullName, visit + " ms shown, " + totalMillis + " ms in all"
                    + (startedCount == 0 ? ", app in the background" : ""));
        }
    }
}
