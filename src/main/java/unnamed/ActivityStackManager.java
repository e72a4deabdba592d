/*
 * Keeps one process-wide stack of activities so that callers can look up the title or screen URL
 * of the page just below the top one. pushActivity adds an activity to the top, and removeActivity
 * drops a given instance from wherever it sits, so the order follows whatever callers report. Both
 * lookups read the entry at index size-2 and return an empty string when fewer than two entries
 * exist or that activity lacks the needed type.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.xm.ark.base.BaseActivity;

import java.util.Stack;

public class ActivityStackManager {
    /**
     * Created eagerly when the class loads; getInstance only builds a new one if this field is
     * somehow null.
     */
    private static ActivityStackManager instance = new ActivityStackManager();

    public static boolean sInitialized = false;
    private Stack<Activity> activityStack;

    /**
     * 单例
     */
    private ActivityStackManager() {
        activityStack = new Stack<>();
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * 移除Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // Stack.remove(Object) drops only the first match by equals, so an activity pushed
            // twice leaves its upper copy behind.
            activityStack.remove(activity);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取标题（前一个Activity页面）
     *
     */
    public String getPreviousActivityTitle() {
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            // Index size-2 is the entry beneath the top; for a stack [A, B, C] with C on top, this
            // reads B.
            Activity previousActivity = activityStack.get(activityStack.size() - 2);
            // Only BaseActivity instances count, so any other activity type falls through to the
            // empty-string result.
            if (previousActivity instanceof BaseActivity && previousActivity.getTitle() != null) {
                String title = previousActivity.getTitle().toString();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return title;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "";
    }

    /**
     * 压入Activity
     *
     */
    public void pushActivity(Activity activity) {
        if (activity != null) {
            // Recreates the stack if it is missing, so a push always succeeds for a non-null
            // activity.
            if (activityStack == null) {
                activityStack = new Stack<>();
            }
            activityStack.push(activity);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取url（前一个Activity页面）
     *
     */
    public String getPreviousScreenUrl() {
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity previousActivity = activityStack.get(activityStack.size() - 2);
            // The value from getScreenUrl is returned as is, with no null check here.
            if (previousActivity instanceof ScreenAutoTracker) {
                String screenUrl = ((ScreenAutoTracker) previousActivity).getScreenUrl();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return screenUrl;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "";
    }
}
