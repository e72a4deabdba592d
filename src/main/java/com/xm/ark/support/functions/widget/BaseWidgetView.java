package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

/**
 * 桌面组件生成器
 *
 */
public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @Override
    public void onEnable(Context context, int appWidgetId) {
        // do nothing
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        // do nothing
    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {
        // do nothing
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
        // do nothing
    }

    /**
     * 返回布局id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 绑定事件
     *
     * @param remoteViews 视图
     */
    protected abstract void bindViews(RemoteViews remoteViews);

    /**
     * 生成组件
     *
     * @param context 上下文
     * @return 桌面RemoteViews布局
     */
    @Override
    public RemoteViews generateWidgetView(Context context) {
        return createRemoteViews(context);
    }

    /**
     * 生成RemoteViews
     *
     * @param context 上下文
     * @return 生成的RemoteViews
     */
    private RemoteViews createRemoteViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    /**
     * 桌面触发页面跳转
     *
     * @param context 上下文
     * @param target  目标页面的fullName
     * @return PendingIntent
     */
    protected PendingIntent generateClickPendingIntent(Context context, String target) {
        return WidgetPendingIntentUtil.createActivityPendingIntent(context, StringDecoder.decode(""), target);
    }


    /**
     * 桌面触发页面跳转
     *
     * @param context 上下文
     * @return PendingIntent
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    /**
     * 通知组件内容更新
     *
     * @param context 上下文
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.updateAllWidgets(context);
    }
}
