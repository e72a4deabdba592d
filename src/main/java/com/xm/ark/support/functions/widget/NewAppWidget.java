/*
 * Acts as the home-screen widget provider, building the widget's RemoteViews and forwarding
 * lifecycle events to one externally registered listener. Every refresh goes through
 * updateWidgets, which asks the static listener for views or falls back to a layout found by
 * resource lookup, then applies them to a single widget id or to every instance of this provider.
 * onEnabled and onDisabled also record state in WidgetSpUtil and, on enable, may add a shortcut.
 * The listener is process-wide static state, so whichever call to setIWidgetUpdateListener ran
 * last decides how every widget is drawn.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class NewAppWidget extends AppWidgetProvider {

	/**
	 * Supplies the views for each refresh; the other lifecycle hooks come from IWidgetCallback.
	 */
	public interface IWidgetUpdateListener extends IWidgetCallback {

		RemoteViews onWidgetUpdate(Context context);
	}

	/**
	 * Sentinel for "no specific widget": updateWidgets then updates all instances through the
	 * provider's ComponentName.
	 */
	public static final int NULL_ID = -999;

	public static final String TAG = NewAppWidget.class.getSimpleName();

	/**
	 * Null until setIWidgetUpdateListener is called, and shared by every provider callback in the
	 * process.
	 */
	private static IWidgetUpdateListener updateListener;

	private static void updateWidgets(Context context, AppWidgetManager manager, int widgetId) {
		// A null manager is accepted, as passed by updateAllWidgets, and is looked up from the
		// application context.
		if (manager == null) {
			manager = AppWidgetManager.getInstance(context.getApplicationContext());
		}

		RemoteViews remoteViews;

		if (updateListener != null) {
			remoteViews = updateListener.onWidgetUpdate(context);
		} else {
			Logger.logDebug(TAG, StringDecoder.decode(""));
			remoteViews = new RemoteViews(context.getPackageName(), getWidgetLayoutId(context));
		}

		Logger.logInfo(TAG, StringDecoder.decode("") + widgetId);

		//update appwidget
		if (widgetId != NULL_ID) {
			// A real id touches only that instance, while NULL_ID replaces the views of every
			// placed instance of this provider at once.
			manager.updateAppWidget(widgetId, remoteViews);
		} else {
			ComponentName cn = new ComponentName(context, NewAppWidget.class);
			manager.updateAppWidget(cn, remoteViews);
		}
		for (int i = 0; i < 10; i++) {

		}

	}

	static void updateAllWidgets(Context context) {
		updateWidgets(context, null, NULL_ID);
		if (67108864L > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	static void updateWidget(Context context, AppWidgetManager manager, int widgetId) {
		updateWidgets(context, manager, widgetId);
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * A shortcut is added only when isEnabledByDefault and isFlagSet are both true; otherwise the
	 * first failing condition is logged. A failure while adding is caught and printed, and the
	 * event is still tracked.
	 */
	private void addShortcutsIfAllowed(Context context) {
		WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
		if (spUtil.isEnabledByDefault() && spUtil.isFlagSet()) {
			//添加桌面快捷方式
			try {
				AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			StatisticsManager.getInstance(context).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
		} else {
			if (!spUtil.isEnabledByDefault()) {
				Logger.logDebug(TAG, StringDecoder.decode(""));
			} else if (!spUtil.isFlagSet()) {
				Logger.logDebug(TAG, StringDecoder.decode(""));
			}
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * 按名称在宿主包中查找布局资源，若存在，则返回该id，否则返回默认布局
	 */
	private static int getWidgetLayoutId(Context context) {
		int id = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), context.getPackageName());
		// getIdentifier returns 0 when the named resource does not exist, so the bundled layout is
		// used instead.
		if (id <= 0) {
			id = R.layout.new_app_widget;
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return id;
	}

	/**
	 * 设置外部接口
	 */
	public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
		// Replaces any earlier listener; passing null returns refreshes to the default layout.
		updateListener = listener;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	@Override
	public void onDisabled(Context context) {
		StringDecoder.decode("");
		WidgetSpUtil.getInstance(context).clearFlag();
		// 最后一个桌面插件被删除时调用
		if (updateListener != null) {
			// The listener receives a fixed count of 1 here, as in the other lifecycle hooks.
			updateListener.onDisable(context, 1);
		}
		if(Math.floorDiv(12,10)<0){
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	public void onEnabled(Context context) {
		StringDecoder.decode("");
		// Order matters: the enabled mark is stored before addShortcutsIfAllowed reads
		// WidgetSpUtil.
		WidgetSpUtil.getInstance(context).markEnabled();

		StatisticsManager.getInstance(context).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
		addShortcutsIfAllowed(context);
		if (updateListener != null) {
			updateListener.onEnable(context, 1);
		}
		if (67108864L > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// AppWidgetProvider's onReceive dispatches to onUpdate, onEnabled and the others, so those
		// run before the listener sees the raw intent.
		super.onReceive(context, intent);
		if (updateListener != null) {
			updateListener.onReceive(context, intent, 1);
		}
		for (int i = 0; i < 10; i++) {

		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// 每次桌面小部件更新时都调用一次该方法
		StringDecoder.decode("");
		// Each id gets its own updateWidgets call, so the listener builds views once per id; with
		// an empty array nothing is drawn, but the listener's onUpdate still fires.
		for (int widgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, widgetId);
		}
		if (updateListener != null) {
			updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}
}
