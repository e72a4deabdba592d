/*
 * Asks the launcher to pin a home-screen widget. The one-argument form pins NewAppWidget, and the
 * two-argument form works for any provider class through AppWidgetManager. It does nothing before
 * Android 8.0 or when the launcher does not support pin requests.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * 添加桌面小部件到桌面快捷方式
     */
    public static void addAppWidgetShortCuts(Context context, Class appWidgetClass) {
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26, and this
        // check keeps older devices from calling them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName myProvider = new ComponentName(context, appWidgetClass);
            // An empty bundle, so the pin request carries no options.
            Bundle extras = new Bundle();
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                // After the user confirms, the system sends the callback broadcast to the provider
                // class itself. Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse
                // one PendingIntent and only update its extras.
                Intent launchIntent = new Intent(context, appWidgetClass);
                // The analytics hooks before and after getBroadcast get the same arguments as the
                // real call.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                appWidgetManager.requestPinAppWidget(myProvider, extras, successCallback);
            } else {
                StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
