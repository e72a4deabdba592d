/*
 * App widget provider that shows a fixed empty layout whose only behaviour is a click intent. The
 * click target is chosen whenever views are bound: if setWidgetClass has stored a class, an
 * activity intent naming it is used, otherwise a launch intent. setWidgetClass pushes the new
 * target to every instance at once, while onUpdate rebinds only the ids the system passes in. The
 * callback and the target class are static, so all instances share them, and lifecycle events
 * reach the callback, if one is set, after the default handling.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * @Description 空壳小部件。
 */
public class EmptyWidget extends AppWidgetProvider {
    
    /**
     * Optional listener; while it is null, events are handled only by this class.
     */
    private static IWidgetCallback callback;
    
    /**
     * While null, bindClickIntent uses the launch intent instead of an activity intent.
     */
    private static Class<?> widgetClass = null;
    
    /**
     * Replaces the views of every instance of this provider in one call, through the
     * application-level manager.
     */
    static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, remoteViews);
        appWidgetManager.updateAppWidget(new ComponentName(context, EmptyWidget.class), remoteViews);
    }
    
    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, remoteViews);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
    
    /**
     * The class is stored before rebinding because bindClickIntent reads the field.
     */
    static void setWidgetClass(Context context, Class<?> cls) {
        widgetClass = cls;
        updateAllWidgets(context);
    }
    
    private static void bindClickIntent(Context context, RemoteViews remoteViews) {
        PendingIntent pendingIntent;
        // getCanonicalName returns null for local and anonymous classes, and that null is then
        // passed on as the activity name.
        if (widgetClass != null)
            pendingIntent = WidgetPendingIntentUtil.createActivityPendingIntent(context, StringDecoder.decode(""), widgetClass.getCanonicalName());
        else
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
    }
    
    public static void setWidgetCallback(IWidgetCallback cb) {
        callback = cb;
    }
    
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        
        if (callback != null) {
            callback.onDisable(context, 2);
        }
    }
    
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled runs when the first instance is placed, so these two event pairs are recorded
        // once for each such transition.
        StatisticsManager.getInstance(context).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        StatisticsManager.getInstance(context).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base onReceive dispatches to onUpdate, onEnabled and the other handlers, so the
        // callback's onReceive runs after them.
        super.onReceive(context, intent);
        
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rebound on its own before the callback sees the update.
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }
        
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }
}
