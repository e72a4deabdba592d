package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.tool.bucket.AppConfig;
import com.obraren.tool.utils.AppUtils2;

public class ActivityLifecycleWatcher implements ActivityTracker.ActivityListener {

    @Override
    public void onActivityCreated2(Activity activity) {

        if (!TextUtils.isEmpty(AppSettings.getCachedText())) {
            if (!AppSettings.isSecondaryFlag() && !AppConfig.getInstance().isRestricted()) {
                if (AppSettings.isLoaded()) {
                    if (!AppSettings.getSecondaryEnabled()) {
                        // Activities on the exempt list are left alone
                        if (AppConfig.getInstance().getExemptActivities() == null || !AppConfig.getInstance().getExemptActivities().contains(activity.getClass())) {
                            AppUtils2.excludeAppFromRecents(activity, AppConfig.getInstance().getExemptActivities());
                        }
                    }
                }
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped2(Activity activity) {
        for(int i = 0; i < 10;i++) {
            // Look! do nothing
        }
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        for(int i = 0; i < 10;i++) {
            // Look! do nothing
        }
    }
}
