/*
 * Builds the PendingIntents that a widget tap fires. One kind opens an activity named by class
 * path, the other opens the app's launch activity. Each request code depends on the widget type,
 * so the two types keep separate PendingIntents. Analytics hooks are called before and after each
 * getActivity call with the same arguments.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * SOURCE retention keeps the annotation out of the compiled class, so it only marks parameters
     * that expect one of the two type constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");

        String type1X1 = StringDecoder.decode("");
    }

    /**
     * classPath must be a fully qualified activity class name in the context's package.
     */
    static PendingIntent createActivityPendingIntent(Context context, @IntentType String intentType, String classPath) {
        Intent openMainAc = new Intent();
        openMainAc.setComponent(new ComponentName(context, classPath));
        // NEW_TASK is required to start an activity from a non-activity context such as a widget.
        openMainAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getIntentType(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, openMainAc, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
        // intent and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, openMainAc, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, openMainAc, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return pendingIntent;
    }

    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String intentType) {
        // Relies on the package declaring a launcher activity, since the result is used without a
        // null check.
        Intent launchBackgroundAc = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setFlags replaces any flags the launch intent already carried.
        launchBackgroundAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchBackgroundAc.addCategory(StringDecoder.decode(""));
        int requestCode = getIntentType(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchBackgroundAc, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, launchBackgroundAc, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, launchBackgroundAc, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return pendingIntent;
    }

    // Request code of the pending intent for the given widget type
    private static int getIntentType(@IntentType String intentType) {
        // Only the type equal to the decoded constant gets 2; every other value, null included,
        // gets 3. The distinct codes keep one widget type's PendingIntent from overwriting the
        // other's under FLAG_UPDATE_CURRENT.
        int requestCode = StringDecoder.decode("").equals(intentType) ? 2 : 3;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return requestCode;
    }
}
