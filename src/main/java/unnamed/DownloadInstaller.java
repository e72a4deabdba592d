/*
 * Downloads a file through the system DownloadManager, opens the installer for it when the
 * download completes, and can launch the app afterwards. startDownload moves the work to a new
 * thread, where enqueueDownload records each download id and package name in shared collections.
 * Two receivers registered in the constructor read those collections: one hands a finished file to
 * AppUtils.gotoInstall, and the other launches a package flagged for auto-launch. When no package
 * is left waiting, cleanupIfIdle unregisters both receivers and clears the singleton, so the next
 * getInstance builds and registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadInstaller {
    /**
     * Volatile so the double-checked getInstance never sees a half-built object.
     * unregisterReceivers resets it to null.
     */
    private static volatile DownloadInstaller instance;
    /**
     * The application context, so the long-lived singleton holds no Activity. It is also the
     * context the receivers are registered and unregistered on.
     */
    private Context appContext;
    private BroadcastReceiver installReceiver;
    /**
     * Package names whose download was enqueued but whose completion has not been handled yet.
     * Together with autoInstallPackages it decides when teardown happens.
     */
    private List<String> pendingInstalls;
    private BroadcastReceiver packageReceiver;
    /**
     * Package names to launch when the package broadcast for them arrives. A package is added here
     * only if it was also added to pendingInstalls.
     */
    private List<String> autoInstallPackages;
    private DownloadManager downloadManager;
    /**
     * Maps a DownloadManager id to its package name, or to an empty string when none was given.
     * The completion receiver removes the entry, so each id is handled at most once.
     */
    private ConcurrentHashMap<Long, String> downloadPaths;

    private DownloadInstaller(Context context) {
        this.appContext = context.getApplicationContext();
        // The lists are synchronized because the download thread writes them while the receivers
        // change them on the main thread.
        this.pendingInstalls = Collections.synchronizedList(new ArrayList<>());
        this.autoInstallPackages = Collections.synchronizedList(new ArrayList<>());
        this.downloadPaths = new ConcurrentHashMap<>();
        registerReceivers();
    }

    private void cleanupIfIdle() {
        // Teardown happens only when no package is waiting for either an install or a launch.
        if (this.pendingInstalls.isEmpty() && this.autoInstallPackages.isEmpty()) {
            unregisterReceivers();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Runs on the worker thread started by startDownload. str is the file name and notification
     * text, str2 the URL, str3 the package name, and z asks for a launch after install.
     */
    private void enqueueDownload(final String str, String str2, final String str3, boolean z) {
        // The manager is fetched lazily on first use. Until then the completion receiver ignores
        // every broadcast.
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) this.appContext.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri parse = Uri.parse(str2);
            DownloadManager.Request request = new DownloadManager.Request(parse);
            String fileName = str;
            if (fileName == null) {
                // A null name falls back to the current time in milliseconds, so every download
                // still gets a destination file name.
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is added only when it is missing, so a name that already ends with it is
            // not doubled.
            if (!fileName.endsWith(StringDecoder.decode(""))) {
                fileName = fileName + StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, fileName);
            request.setDescription((str != null ? str : "") + StringDecoder.decode(""));
            // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the
            // notification stays up after the download finishes.
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long enqueue = this.downloadManager.enqueue(request);
            // The id is recorded even without a package name. The completion receiver then still
            // opens the install for it, and its later pendingInstalls.remove("") changes nothing.
            this.downloadPaths.put(Long.valueOf(enqueue), str3 != null ? str3 : "");
            // Only a non-empty package keeps the receivers registered or can be launched later.
            if (!TextUtils.isEmpty(str3)) {
                this.pendingInstalls.add(str3);
                if (z) {
                    this.autoInstallPackages.add(str3);
                }
            }
        } catch (Exception unused) {
            // Any exception from parsing or enqueueing ends in a toast. It is posted to the main
            // looper because this code runs on a plain worker thread. Duration 0 is
            // Toast.LENGTH_SHORT.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ToastUtils.makeText(DownloadInstaller.this.appContext, str + StringDecoder.decode(""), 0).show();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The context is used only when the first instance is created, and later calls ignore it. Once
     * teardown has cleared instance, the next call creates and registers a new one.
     */
    public static DownloadInstaller getInstance(Context context) {
        DownloadInstaller downloadInstaller;
        if (instance == null) {
            synchronized (DownloadInstaller.class) {
                if (instance == null) {
                    instance = new DownloadInstaller(context);
                }
            }
        }
        downloadInstaller = instance;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return downloadInstaller;
    }

    private void registerReceivers() {
        this.packageReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is reported to the analytics helper before the action check.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // The scheme-specific part of the intent data is used as the package name,
                    // both for the lookup and for the launch.
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    if (DownloadInstaller.this.autoInstallPackages.contains(schemeSpecificPart)) {
                        AppUtils.launchApp(context, schemeSpecificPart);
                        // The package is removed after launching, so a repeated broadcast for it
                        // does not launch it again.
                        DownloadInstaller.this.autoInstallPackages.remove(schemeSpecificPart);
                        DownloadInstaller.this.cleanupIfIdle();
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));
        this.appContext.registerReceiver(this.packageReceiver, intentFilter);
        this.installReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                int i = 0;
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // A missing extra gives -1, which has no entry in downloadPaths, so the
                    // broadcast is ignored.
                    long longExtra = intent.getLongExtra(StringDecoder.decode(""), -1L);
                    // remove rather than get means a second broadcast for the same id finds
                    // nothing and returns early.
                    String str2 = DownloadInstaller.this.downloadPaths.remove(Long.valueOf(longExtra));
                    if (str2 == null || DownloadInstaller.this.downloadManager == null) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(longExtra);
                    String str = null;
                    Cursor cursor = null;
                    try {
                        cursor = DownloadInstaller.this.downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Above API 23 the column value is parsed as a URI and its path is
                            // used. At 23 and below the column value is used as a file path
                            // directly.
                            if (Build.VERSION.SDK_INT > 23) {
                                String string = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                                if (string != null) {
                                    str = Uri.parse(string).getPath();
                                }
                            } else {
                                str = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        // A query failure is only logged. str stays null, so no install starts,
                        // but the package is still removed from pendingInstalls below.
                        e.printStackTrace();
                    } catch (Throwable th) {
                        // Errors that are not Exceptions close the cursor before being rethrown.
                        // On the normal path the cursor is closed just after the try block.
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        throw th;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (str != null) {
                        AppUtils.gotoInstall(DownloadInstaller.this.appContext, new File(str));
                    }
                    // The package is removed whether or not a file was found, so a download with
                    // no usable path does not keep the receivers registered.
                    DownloadInstaller.this.pendingInstalls.remove(str2);
                    DownloadInstaller.this.cleanupIfIdle();
                }
                for (; i < 10; i++) {
                }
            }
        };
        this.appContext.registerReceiver(this.installReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Unregisters both receivers, empties all tracking state and drops the singleton, so pending
     * downloads are forgotten. unregisterReceiver throws if a receiver is no longer registered.
     */
    private void unregisterReceivers() {
        this.appContext.unregisterReceiver(this.packageReceiver);
        this.appContext.unregisterReceiver(this.installReceiver);
        this.pendingInstalls.clear();
        this.autoInstallPackages.clear();
        this.downloadPaths.clear();
        instance = null;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Note the argument order. Here str is the URL and str2 the file name, and the call below
     * swaps them into enqueueDownload's order. Each call starts its own thread, so the caller
     * never waits on DownloadManager.
     */
    public void startDownload(final String str, final String str2, final String str3, final boolean z) {
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DownloadInstaller.this.enqueueDownload(str2, str, str3, z);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }).start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
