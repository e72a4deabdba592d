package unnamed;

import android.app.Activity;

/**
 * Names of activities for the flow records.
 */
public class ActivityHelper {
    public static String getActivityName(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
