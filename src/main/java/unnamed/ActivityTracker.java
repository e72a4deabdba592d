/*
 * Relays Android activity lifecycle events to a static list of ActivityListener objects and to
 * AppBus as numbered events, and keeps a count of started activities in PrefsUtils. register must
 * run with the Application before anything is reported. In the process whose name matches the
 * package, it first resets the stored int and boolean, then installs the callbacks. Created and
 * destroyed reach listeners on every call, while onActivityStarted2 and onActivityStopped2 fire
 * only when the checks on stored values in the start and stop callbacks pass.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.AppBus;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.FlagHolder;
import com.obraren.tool.utils.PrefsUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks activity lifecycle events, keeps a count of started activities
 * and notifies the registered listeners.
 */
public class ActivityTracker {

    private static final String countKey = StringDecoder.decode("");
    private static final String flagKey = StringDecoder.decode("");

    /**
     * Copy-on-write lets the dispatch loops iterate over a snapshot while another thread adds a
     * listener, with no ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     *  Adds an Activity state listener.
     */
    public static void addListener(ActivityListener listener) {
        // The contains check, by equals, keeps a listener from being stored twice and so notified
        // twice per event. A null can still be stored, which is why each dispatch loop skips
        // nulls.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
    }

    /**
     * Runs only from the stop callback when the decremented count is zero, so listeners hear one
     * stop per run of started activities rather than one per activity.
     */
    private static void dispatchActivityStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStopped2(activity);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    private static void dispatchActivityDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("");
        }
    }

    /**
     * Reached only through notifyActivityStarted, which the start callback calls when its stored
     * boolean is true.
     */
    private static void dispatchActivityStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStarted2(activity);
            }
        }

        for (int i = 0; i < 10; i++) {
            
        }
    }

    private static void dispatchActivityCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated2(activity);
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
    }

    /**
     *  Important initialization, needs to be called with the application.
     */
    public static void register(final Application application) {

        // The stored count and boolean are reset to 0 and false only when AppUtils2 reports a
        // process name equal to the package name. Any other process leaves the stored values as
        // they are.
        if (application.getPackageName().equals(AppUtils2.getProcessName())) {
            PrefsUtils.putInt(countKey, 0);
            PrefsUtils.putBoolean(flagKey, false);
        }

        // Each callback posts its own AppBus code: 1 created, 2 started, 3 resumed, 4 paused, 5
        // stopped, 6 destroyed, plus 11 and 12 from the start and stop branches.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchActivityCreated(activity);
                AppBus.post(StringDecoder.decode(""), 1);

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppState.setActive((true));
                String flag = StringDecoder.decode("");
                String TAG = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                AppBus.post(StringDecoder.decode(""), 2);

                // Reads the stored int, adds one and writes it back. For example, with nothing
                // started it goes from 0 to 1 and the next check sets FlagHolder true, while a
                // second start makes it 2 and leaves FlagHolder alone.
                PrefsUtils.putInt(StringDecoder.decode(""), PrefsUtils.getInt(StringDecoder.decode(""), 0) + 1);
                // The value is read again after the write, so this test sees the incremented
                // count.
                if (PrefsUtils.getInt(StringDecoder.decode(""), 0) == 1) {
                    FlagHolder.setFlag(true);
                }

                // The boolean is cleared before listeners are told, so one true value yields a
                // single onActivityStarted2 and AppBus event 11.
                if (PrefsUtils.getBoolean(StringDecoder.decode(""), false)) {
                    String Tag = StringDecoder.decode("");
                    String tag = StringDecoder.decode("");
                    PrefsUtils.putBoolean(StringDecoder.decode(""), false);
                    ActivityTracker.notifyActivityStarted(activity);
                    AppBus.post(StringDecoder.decode(""), 11);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String stump = StringDecoder.decode("");
                String format = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                AppBus.post(StringDecoder.decode(""), 3);

                for (int i = 0; i < 10; i++) {
                    
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String TAG = StringDecoder.decode("");
                String flag = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                AppBus.post(StringDecoder.decode(""), 4);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String flag = StringDecoder.decode("");
                String TAG = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                AppBus.post(StringDecoder.decode(""), 5);

                // With two started activities, the first stop leaves 1 and false, and the second
                // leaves 0 and true, then notifies listeners, clears FlagHolder and posts event
                // 12. A stop with no counted start takes the value below zero, where the branch
                // does not fire.
                int count = PrefsUtils.getInt(StringDecoder.decode(""), 0) - 1;
                PrefsUtils.putInt(StringDecoder.decode(""), count);
                PrefsUtils.putBoolean(StringDecoder.decode(""), count == 0);
                if (count == 0) {
                    String flagg = StringDecoder.decode("");
                    String TAGG = StringDecoder.decode("");
                    dispatchActivityStopped(activity);
                    FlagHolder.setFlag(false);
                    AppBus.post(StringDecoder.decode(""), 12);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }


            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.dispatchActivityDestroyed(activity);
                AppBus.post(StringDecoder.decode(""), 6);

                for (int i = 0; i < 10; i++) {
                    
                }
            }
        });
    }

    static void notifyActivityStarted(Activity activity) {
        dispatchActivityStarted(activity);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     *   Activity state listener.
     */
    public interface ActivityListener {
        void onActivityCreated2(Activity activity);

        /**
         * Delivered only when the start callback finds its stored boolean true, not for every
         * start.
         */
        void onActivityStarted2(Activity activity);

        void onActivityDestroyed(Activity activity);

        /**
         * Delivered when a stop brings the stored count to zero, not for every stop.
         */
        void onActivityStopped2(Activity activity);
    }

    /**
     *   Activity callbacks of the started, resumed, stopped and destroyed states; registered with
     *   {@link Application#registerActivityLifecycleCallbacks}.
     */
    public interface Callback extends Application.ActivityLifecycleCallbacks {
        /**
         * With these three no-op defaults, an implementer has to supply only onActivityStarted,
         * onActivityResumed, onActivityStopped and onActivityDestroyed.
         */
        @Override
        default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        default void onActivityPaused(Activity activity) {
        }

        @Override
        default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
