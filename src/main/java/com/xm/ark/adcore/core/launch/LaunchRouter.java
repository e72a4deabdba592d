/*
 * Applies side settings from a JSON launch string, then hands the same string to the first
 * launcher that handles it. Both reflective targets are looked up once at class load; either may
 * stay null, and a null one is skipped.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 启动处理统一入口：
 * 先尝试通过反射取得的两个启动方法，都未处理时再交给 LaunchDispatcher
 */
public class LaunchRouter {

    private static Method primaryLauncher;
    private static Method fallbackLauncher;

    static {
        // Each lookup sits in its own try so a failure leaves only that method null; getMethod
        // finds only a public method taking (Context, String).
        try {
            Class<?> primary = Class.forName(StringDecoder.decode(""));
            primaryLauncher = primary.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignored) {
        }
        try {
            Class<?> fallback = Class.forName(StringDecoder.decode(""));
            fallbackLauncher = fallback.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignored) {
        }
    }

    public static void launchFromJson(Context context, String configMapString) {
        try {
            // Any parse error or exception here skips the rest of this block but not the launch
            // attempts below.
            JSONObject rootJson = new JSONObject(configMapString);
            JSONObject innerJson = rootJson.optJSONObject(StringDecoder.decode(""));
            if (innerJson != null) {
                String adSequenceId = innerJson.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(adSequenceId)) {
                    AdCoreFacade.setPendingSource(adSequenceId);
                }

                String type = innerJson.optString(StringDecoder.decode(""));
                // Set even when the key is absent, in which case optString passes an empty string.
                StatisticsManager.setPendingSource(type);

                boolean isBackToMainAct = innerJson.optBoolean(StringDecoder.decode(""), false);
                // Starts the main activity only when the flag is true and both the ad params and
                // their main activity class are non-null; this happens whether or not a launcher
                // below handles the string.
                if (isBackToMainAct && AdCoreFacade.getAdParams() != null && AdCoreFacade.getAdParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreFacade.getAdParams().getMainActivityClass());
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }

        boolean launched = false;
        try {
            if (primaryLauncher != null) {
                // Invoked with a null receiver, so only a static target can succeed; a null or
                // non-Boolean return throws on the cast and is caught, leaving launched false.
                launched = (boolean) primaryLauncher.invoke(null, context, configMapString);
            }
        } catch (Exception ignored) {
        }
        if (!launched) {
            try {
                if (fallbackLauncher != null) {
                    launched = (boolean) fallbackLauncher.invoke(null, context, configMapString);
                }
            } catch (Exception ignored) {
            }
        }
        // Reached only when neither reflective launcher returned true; the dispatcher's result is
        // not used.
        if (!launched) {
            LaunchDispatcher.launch(context, configMapString);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 从jsonObject取值放入intent
     */
    public static void putJsonExtra(Intent intent, JSONObject jsonObject) {
        // Does nothing if either argument is null; a missing key copies an empty string.
        if (intent != null && jsonObject != null) {
            intent.putExtra(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 给intent对象添加关键的字符串
     */
    public static void putStringExtras(Intent intent, String tag, String recommendId) {
        // An empty tag adds nothing, even if recommendId is set; recommendId is added only
        // alongside a tag and only when non-empty.
        if (intent != null && !TextUtils.isEmpty(tag)) {
            intent.putExtra(StringDecoder.decode(""), tag);
            if (!TextUtils.isEmpty(recommendId)) {
                intent.putExtra(StringDecoder.decode(""), recommendId);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
