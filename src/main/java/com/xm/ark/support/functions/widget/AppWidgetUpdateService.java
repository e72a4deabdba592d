/*
 * Android service for home-screen widget events. onStartCommand reads a click type, a target
 * activity and a launch flag from the intent extras, and it sends 1x1 and 3x1 clicks to handlers
 * that record an analytics event and write a log. A Handler refreshes every widget each three
 * seconds for as long as message 1 keeps rescheduling itself, and onDestroy removes that message
 * to end the loop. Binding is not supported.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUpdateService extends Service {

    /**
     * Key for the click type; the value read under it is compared with TYPE_1X1_CLICK and
     * TYPE_3X1_CLICK in onStartCommand.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");

    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");

    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    // 3x1 view click
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    // 1x1 view click
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    /**
     * Created while the service is being constructed, so it uses the looper of the thread that
     * built the service, and each refresh runs there.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message 1 does anything: it updates all widgets and then queues itself again
            // 3000 ms later, so one message keeps the loop going until removeMessages(1) runs.
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                this.sendEmptyMessageDelayed(1, 3 * 1000);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        for (int i = 0; i < 10; i++) {
            ;
        }
        return null;
    }

    /**
     * 处理1x1组件的点击事件
     *
     * @param targetActivityFullName        入口对应的页面
     * @param startDefaultLaunchActivity    是否需要打开主页面
     */
    private void handleClick1x1(String targetActivityFullName, boolean startDefaultLaunchActivity) {
        // Records the click as an analytics event pair and logs it under NewAppWidget.TAG.
        String eventValue = StringDecoder.decode("");
        StatisticsManager.getInstance(this).trackEventPair(eventValue, StringDecoder.decode(""));
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 处理3x1组件的点击事件
     *
     * @param targetActivityFullName        入口对应的页面
     * @param startDefaultLaunchActivity    是否需要打开主页面
     */
    private void handleClick3x1(String targetActivityFullName, boolean startDefaultLaunchActivity) {
        // The 3x1 counterpart of handleClick1x1, with its own event pair and log text.
        StatisticsManager.getInstance(this).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Removing the pending refresh ends the loop; otherwise the handler would keep updating
        // widgets and holding this service after it is destroyed.
        refreshHandler.removeMessages(1);

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The analytics hook sees every start command, including ones without extras, before any
        // dispatch.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");

        // a sticky restart delivers a null intent
        Bundle extras = intent != null ? intent.getExtras() : null;
        // With no extras there is no click to handle, and only the base result is returned.
        if (extras != null) {
            String type = extras.getString(EXTRA_TYPE);
            String targetActivityFullName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            // A missing flag reads as false.
            boolean startDefaultLaunchActivity = extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            // Calling equals on the constant means a null or unknown type matches neither branch,
            // so nothing is tracked.
            if (TYPE_1X1_CLICK.equals(type)) {
                handleClick1x1(targetActivityFullName, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
               handleClick3x1(targetActivityFullName, startDefaultLaunchActivity);
            }
        }

        // Service's base implementation returns START_STICKY, or START_STICKY_COMPATIBILITY for
        // very old targets, so the system may recreate the service after killing it.
        int onStartCommand = super.onStartCommand(intent, flags, startId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return onStartCommand;
    }
}
