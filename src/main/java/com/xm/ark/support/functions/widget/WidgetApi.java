/*
 * Coordinates the widget's daily remote configuration with the guide dialog that asks the user to
 * add the widget. prepare must run first: it registers the view generator and, on API 26 and
 * above, fetches config at most once per day, storing the returned flags in WidgetSpUtil.
 * checkAndShowGuideConfirmDialog either shows or skips the dialog immediately, or, while the fetch
 * is still in flight, parks the request as pendingAction. handleConfigResult replays that request
 * on the UI thread once loading ends. loadState and pendingAction are static and shared by all of
 * these calls.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 插件接口类
 */
public class WidgetApi {

    /**
     * onSkipShow is called whenever the dialog is not shown, and the inherited dismiss hook is
     * passed to the dialog itself.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        void onSkipShow();
    }

    /**
     * -1 means prepare was never called, 0 means prepare is running, 1 means the config request is
     * in flight, and 2 means ready, whether the fetch succeeded, failed or was skipped.
     */
    private static int loadState = -1;
    /**
     * Holds at most one deferred dialog check; a second check made while loading overwrites the
     * first.
     */
    private static Runnable pendingAction;

    public static void prepare(final Context context, IWidgetViewGenerator widgetViewGenerator) {
        loadState = 0;
        // The generator is registered before the API check, so widgets are drawn even on devices
        // that skip the config fetch.
        setWidgetViewGenerator(widgetViewGenerator);

        // Below API level 26 no fetch is made and the state is ready at once.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            loadState = 2;
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // The day is marked checked only after a successful response, so a failed request is
        // retried on the next prepare.
        if (!widgetSpUtil.wasCheckedToday()) {
            loadState = 1;
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetNetController controller = new WidgetNetController(context);
            controller.requestData(data -> {
                handleConfigResult(context, true, data, null);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }, error -> {
                handleConfigResult(context, false, null, error);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        } else {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            loadState = 2;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static void handleConfigResult(
            Context context, boolean isSuc, JSONObject response, VolleyError error) {
        if (isSuc) {
            WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
            // Success stores both flags and marks today's check done.
            widgetSpUtil.saveCheckedToday();

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + response);
            // optBoolean yields false for a missing key, so a response without these fields turns
            // both settings off.
            boolean showGuide = response.optBoolean(StringDecoder.decode(""));
            boolean enabled = response.optBoolean(StringDecoder.decode(""));
            widgetSpUtil.setFlag(showGuide);
            widgetSpUtil.setEnabled(enabled);
        } else {
            // On failure the flags stored by an earlier run are kept unchanged.
            error.printStackTrace();
        }

        // The state becomes ready on either outcome, so a queued check still runs against whatever
        // flags are stored.
        loadState = 2;

        if (pendingAction != null) {
            // The lambda reads pendingAction when it runs on the UI thread, executes it once, then
            // clears it so it cannot repeat.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
                for (int i = 0; i < 10; i++) {

                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback) {
        // Delegates with a null builder, which is passed through unchanged to
        // WidgetGuideDialog.show.
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
        if ((Build.BRAND.equals("noah") ? "11" : "00").equals("11") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void checkAndShowGuideConfirmDialog(
            Context context, FragmentManager fm, CheckCallback callback, @Nullable WidgetGuideDialog.Builder builder) {
        // Below API level 26 the caller is told the dialog was skipped, whatever loadState holds.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            if (null != callback) {
                callback.onSkipShow();
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (loadState == -1) {
            if ((Build.BRAND.equals("noah") ? "11" : "00").equals("11") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Calling this before prepare is a usage error and throws.
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        if (loadState == 2) {
            showGuideDialogIfNeeded(context, fm, callback, builder);
        } else {
            // Until loading ends, the check is deferred; the captured arguments are reused later
            // by handleConfigResult.
            pendingAction = () -> {
                showGuideDialogIfNeeded(context, fm, callback, builder);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            };
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The dialog is shown only when the flag is off, the feature is enabled by default, the user
     * has not opted out and it has not been shown today. Skip reasons are tested in that order,
     * and each one calls onSkipShow. For example, flag false, enabled true, opted out false and
     * shown today true reaches the last branch and skips.
     */
    private static void showGuideDialogIfNeeded(Context context, FragmentManager fm, CheckCallback callback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        boolean isFlagSet = widgetSpUtil.isFlagEnabled();
        boolean isEnabledByDefault = widgetSpUtil.isEnabledByDefault();
        boolean isOptedOut = widgetSpUtil.isOptedOut();
        boolean isShownToday = widgetSpUtil.wasShownToday();
        if (isFlagSet || !isEnabledByDefault || isOptedOut || isShownToday) {
            if (isFlagSet) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (null != callback) {
                    callback.onSkipShow();
                }
            } else if (!isEnabledByDefault) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (null != callback) {
                    callback.onSkipShow();
                }
            } else if (isOptedOut) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (null != callback) {
                    callback.onSkipShow();
                }
            } else if (isShownToday) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (null != callback) {
                    callback.onSkipShow();
                }
            }
        } else {
            WidgetGuideDialog.show(fm, builder, callback);
            StatisticsManager.getInstance(context).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            // Recording the show makes any later check on the same day take the isShownToday skip.
            widgetSpUtil.saveShownToday();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setEmptyWidgetClickTarget(Context context, Class<?> c) {
        // A null class is ignored, so the previously set target stays in place.
        if (null != c) {
            EmptyWidget.setWidgetClass(context, c);
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setWidgetViewGenerator(final IWidgetViewGenerator widgetViewGenerator) {
        // A null generator leaves the current NewAppWidget listener and EmptyWidget callback
        // untouched.
        if (widgetViewGenerator != null) {
            // Adapts the generator to NewAppWidget's listener, forwarding every hook and its
            // widgetCount unchanged.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context, int widgetCount) {
                    widgetViewGenerator.onDisable(context, widgetCount);
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onEnable(Context context, int widgetCount) {
                    widgetViewGenerator.onEnable(context, widgetCount);
                    if ((Build.BRAND.equals("noah") ? "11" : "00").equals("11") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    RemoteViews remoteViews = widgetViewGenerator.generateWidgetView(context);
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return remoteViews;
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetCount) {
                    widgetViewGenerator.onUpdate(context, appWidgetManager, appWidgetIds, widgetCount);
                    if ((Build.BRAND.equals("noah") ? "11" : "00").equals("11") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onReceive(Context context, Intent intent, int widgetCount) {
                    widgetViewGenerator.onReceive(context, intent, widgetCount);
                    if(Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // The same generator also receives EmptyWidget's callbacks.
            EmptyWidget.setWidgetCallback(widgetViewGenerator);
        }
        if ((Build.BRAND.equals("noah") ? "11" : "00").equals("11") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
