/*
 * Static accessors for persistent boolean flags kept through PreferenceHelper's shared instance,
 * one key per flag. The getters default to false when a flag was never written. Each setter puts
 * the value and then calls apply. consumeOnceFlag is the exception: it defaults to true and clears
 * itself on its first read, so it reports true only once. prepare does no work.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.PreferenceHelper;
import com.obraren.step_obraren.StringDecoder;

public class FeatureFlags2 {

    /**
     * Unlike the other keys, this one is read with a default of true, so its absence means the
     * flag has not been consumed yet.
     */
    private static final String onceKey = StringDecoder.decode("");
    private static final String kfcKey = StringDecoder.decode("");
    private static final String cinemaKey = StringDecoder.decode("");
    private static final String launchKey = StringDecoder.decode("");

    public static void prepare(Context context) {
        for (int i = 0; i < 10; i++) {}
    }

    public static boolean getKfcFlag(Context context) {
        // Returns false until setKfcFlag has stored a value.
        boolean value = PreferenceHelper.getSharedInstance(context).getBoolean(kfcKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static boolean getCinemaFlag(Context context) {
        boolean value = PreferenceHelper.getSharedInstance(context).getBoolean(cinemaKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static boolean getLaunchFlag(Context context) {
        boolean value = PreferenceHelper.getSharedInstance(context).getBoolean(launchKey, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static void setKfcFlag(Context context, boolean value) {
        PreferenceHelper inst = PreferenceHelper.getSharedInstance(context);
        inst.putBoolean(kfcKey, value);
        inst.apply();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setCinemaFlag(Context context, boolean value) {
        PreferenceHelper inst = PreferenceHelper.getSharedInstance(context);
        inst.putBoolean(cinemaKey, value);
        inst.apply();
        for (int i = 0; i < 10; i++) {}
    }

    public static void setLaunchFlag(Context context, boolean value) {
        PreferenceHelper inst = PreferenceHelper.getSharedInstance(context);
        inst.putBoolean(launchKey, value);
        inst.apply();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 一次性消费该标志位
     *
     * @return 是否是一次性消耗的 true 第一次被获取时
     */
    public static boolean consumeOnceFlag(Context context) {
        PreferenceHelper inst = PreferenceHelper.getSharedInstance(context);
        // Example: on the first call the key is absent, so the value is true and false is written
        // back. Every later call reads the stored false and writes nothing.
        boolean value = inst.getBoolean(onceKey, true);
        if (value) {
            inst.putBoolean(onceKey, false);
            inst.apply();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }
}
