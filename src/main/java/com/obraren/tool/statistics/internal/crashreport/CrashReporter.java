/*
 * Once start is called, becomes the default uncaught-exception handler. It writes each crash to a
 * text file under the app's files directory, then passes the crash on to the handler that was
 * installed before. init must run before any crash is handled, because every report path uses the
 * context. The URI, mode and bundle setters are read at crash or start time. If the report URI's
 * scheme starts with "http", start also uploads the files kept from earlier crashes on a
 * background thread. It deletes each file the server answers with a 2xx status. The resource
 * bundle maps CrashReportSetup keys to resource ids for the notification's icon and texts.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.obraren.tool.statistics.CrashReportSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Catches uncaught exceptions: writes a report (device, app and stack trace) to the app's files, tells the user as the
 * interaction mode says, and hands the exception on to the handler that was there before. Reports kept from earlier
 * crashes are sent to the report address (http or https) when the reporter starts.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String CHANNEL_ID = "crash_reports";

    /**
     * Application context set by init; while it is null, building a report throws inside
     * uncaughtException's try, so the crash is only logged and forwarded.
     */
    private Context context;
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle resourceBundle = new Bundle();
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards against a second start, which would store this reporter as previousHandler and make
     * uncaughtException call itself.
     */
    private boolean started;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
        if (reportUri != null && reportUri.getScheme() != null && reportUri.getScheme().startsWith("http")) {
            new Thread(this::sendStoredReports).start();
        }
    }

    public synchronized void stop() {
        // Restores the earlier handler only if this reporter is still the default; a handler
        // installed after start is left in place.
        if (started && Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // Any failure while saving or notifying is caught and logged, so the crash still reaches
        // the previous handler below.
        try {
            saveReport(buildReport(thread, error));
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyUser();
            }
        } catch (Throwable t) {
            CrashLogger.logThrowable(CrashLogger.stackTraceOf(t), CrashLogger.LOG_TAG, t);
        }
        // With no earlier handler, the method returns after saving and notifying.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }

    File reportsDir() {
        return new File(context.getFilesDir(), "crash_reports");
    }

    private String buildReport(Thread thread, Throwable error) {
        return "package: " + context.getPackageName()
                + "\ntime: " + System.currentTimeMillis()
                + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + "\nthread: " + thread.getName()
                + "\n\n" + CrashLogger.stackTraceOf(error);
    }

    private void saveReport(String report) throws Exception {
        File dir = reportsDir();
        dir.mkdirs();
        // Each report file is named by the millisecond clock at the time it is written.
        try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"))) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void notifyUser() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification needs a channel; creating it again on a later crash
        // reuses the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    text(CrashReportSetup.KEY_NOTIFY_TITLE), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(resourceBundle.getInt(CrashReportSetup.KEY_SMALL_ICON, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportSetup.KEY_TICKER_TEXT))
                .setContentTitle(text(CrashReportSetup.KEY_NOTIFY_TITLE))
                .setContentText(text(CrashReportSetup.KEY_NOTIFY_TEXT))
                .setAutoCancel(true);
        // The fixed id means a new crash notification replaces the previous one rather than adding
        // another.
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }

    private CharSequence text(String key) {
        int id = resourceBundle.getInt(key, 0);
        // A key missing from the bundle gives id 0, which yields empty text instead of a resource
        // lookup.
        return id == 0 ? "" : context.getText(id);
    }

    private void sendStoredReports() {
        File[] reports = reportsDir().listFiles();
        // listFiles gives null when the directory doesn't exist, for example when no crash has
        // been saved yet.
        if (reports == null) {
            return;
        }
        for (File report : reports) {
            try {
                // Opens one connection per file and sends the file's bytes as the raw POST body.
                HttpURLConnection connection = (HttpURLConnection) new URL(reportUri.toString()).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(Files.readAllBytes(report.toPath()));
                    }
                    // Integer division keeps the hundreds digit: 204 / 100 = 2 deletes the file,
                    // while 500 / 100 = 5 keeps it for the next start.
                    if (connection.getResponseCode() / 100 == 2) {
                        report.delete();
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // A failure on one file is logged, and the loop goes on with the next file.
                CrashLogger.logThrowable(CrashLogger.stackTraceOf(e), CrashLogger.LOG_TAG, e);
            }
        }
    }
}
