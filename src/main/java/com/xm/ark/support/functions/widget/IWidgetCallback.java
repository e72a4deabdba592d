package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * What an app widget provider hands on to the app: enabled, disabled, a broadcast, an update.
 */
public interface IWidgetCallback {

    void onEnable(Context context, int widgetCount);

    void onDisable(Context context, int widgetCount);

    void onReceive(Context context, Intent intent, int widgetCount);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetCount);
}
