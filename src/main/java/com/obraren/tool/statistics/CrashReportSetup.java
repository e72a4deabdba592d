/*
 * Turns crash reporting on or off from a boolean in the app's default shared preferences, with on
 * as the default. start builds and keeps one instance, which registers itself as a preference
 * listener. If reporting is enabled, it configures the CrashReporter singleton with a report URI,
 * notification mode and a bundle of icon and string resource ids, then starts it. Later changes to
 * the enabled key start the reporter again or stop it. initialize sets the context and preferences
 * the listener relies on.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 设置是否开启崩溃报告
 */
public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String KEY_TAG = StringDecoder.decode("");

    /**
     * 通知栏小图标
     */
    public static final String KEY_SMALL_ICON = StringDecoder.decode("");
    public static final String KEY_TICKER_TEXT = StringDecoder.decode("");// 通知栏tick文本
    public static final String KEY_NOTIFY_TITLE = StringDecoder.decode("");// 通知栏title
    public static final String KEY_NOTIFY_TEXT = StringDecoder.decode("");
    /**
     * 对话框小图标
     */
    public static final String KEY_DIALOG_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");// 对话框title
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");// 对话框文本
    public static final String KEY_EXTRA_ONE = StringDecoder.decode("");
    public static final String KEY_EXTRA_TWO = StringDecoder.decode("");
    public static final String KEY_EXTRA_THREE = StringDecoder.decode("");


    /** 是否开启崩溃报告 */
    private static final String KEY_ENABLED = StringDecoder.decode("");

    /**
     * Set in initialize; initCrashReporter needs it for the package name and the application
     * context.
     */
    private Context context = null;
    SharedPreferences preferences = null;

    /** Preferences hold their listeners weakly: this keeps the started one alive. */
    private static CrashReportSetup crashReportSetup;

    /**
     * A second call replaces the kept instance and registers another listener.
     */
    public static void start(Context context) {
        crashReportSetup = new CrashReportSetup();
        crashReportSetup.initialize(context);
    }


    /**
     * The URI, mode and bundle are set before init and start so the reporter has them in place
     * when it begins; the application context is passed so no activity is held.
     */
    private void initCrashReporter() {
        String logMsg = StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("");
        CrashLogger.logDebug(KEY_TAG, logMsg);

        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.setReportUri(buildReportUri());
        crashReporter.setInteractionMode(getInteractionMode());
        crashReporter.setResourceBundle(buildResourceBundle());
        crashReporter.init(context.getApplicationContext());
        crashReporter.start();
    }


    private void initialize(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);

        // A missing key reads as true, but a stored non-boolean makes getBoolean throw, leaving
        // enabled false and reporting off.
        boolean enabled = false;
        try {
            enabled = preferences.getBoolean(KEY_ENABLED, true);
        } catch (Exception e) {

        }
        if (enabled) {
            initCrashReporter();
        } else {
            // At startup a disabled setting is only logged; the reporter is not stopped because it
            // was never started here.
            String logMsg = StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode("");
            CrashLogger.logDebug(KEY_TAG, logMsg);
        }

    }

    /**
     * 生成上传链接
     */
    public Uri buildReportUri() {
        // The URI is a fixed start, then getSuffix(), then a fixed end; overriding getSuffix
        // changes only the middle part.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(StringDecoder.decode(""));
        strBuilder.append(getSuffix());
        strBuilder.append(StringDecoder.decode(""));

        return Uri.parse(strBuilder.toString());
    }

    public String getSuffix() {
        return StringDecoder.decode("");
    }

    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Values are resource ids, not text: system drawables for the two icons and this module's
     * strings for the texts. The three KEY_EXTRA keys are not filled in.
     */
    public Bundle buildResourceBundle() {
        Bundle bundle = new Bundle();

        bundle.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        bundle.putInt(KEY_NOTIFY_TITLE, R.string.crash_notif_title);
        bundle.putInt(KEY_NOTIFY_TEXT, R.string.crash_notif_text);

        bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);

        return bundle;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the enabled key matters here. The read repeats initialize's default and exception
        // handling, so a non-boolean value stops the reporter.
        if (KEY_ENABLED.equals(key)) {
            boolean enabled = false;
            try {
                enabled = this.preferences.getBoolean(KEY_ENABLED, true);
            } catch (Exception e) {

            }
            if (enabled) {//打开
                // Turning the key back on runs the full setup again on the same singleton.
                initCrashReporter();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }



}
