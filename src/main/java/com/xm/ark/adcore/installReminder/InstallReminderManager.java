/*
 * Tracks ad-delivered installation packages and, after a delay, opens the installer for any not
 * yet installed, reporting state changes as statistics events. scan picks a delayed task by ad
 * source. Each task locates an archive, reads its package name through the PackageManager, and
 * either reports it as already installed or calls AppUtils.installApp. Pending data goes into the
 * static waitInstallApp map keyed by package name, and handelAppInstall reports and removes that
 * entry when an install callback arrives. scanningApps holds entries while a task is queued, so
 * scan does not queue the same work twice.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile InstallReminderManager installReminderManager;
    /**
     * Package name to the ad data awaiting an install callback. It is static and concurrent
     * because worker-thread tasks and callbacks share it. It is filled by recordWaitInstallApp,
     * the delayed tasks and scan, and emptied by handelAppInstall.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    /**
     * Data for delayed tasks still queued, keyed by file path for FilePathInstallTask and by
     * package name for PackageInstallTask; each task removes its own key when it runs.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();
    /**
     * 穿山甲 是否启用安装提醒
     */
    private boolean csjReminderUsable = false;
    /**
     * 广点通 是否启用安装提醒
     */
    private boolean gdtReminderUsable = false;
    /**
     * 所有广告 是否启用安装提醒
     */
    private boolean commonReminderUsable = false;
    /**
     * 广点通 二次确认时间 毫秒
     */
    private long gdtPromptingTime = 45 * 1000;
    /**
     * 穿山甲 二次确认时间 毫秒
     */
    private long csjPromptingTime = 45 * 1000;
    /**
     * 所有广告 二次确认时间 毫秒
     */
    private long commonPromptingTime = 45 * 1000;

    /**
     * Private so that instances come only from getInstance.
     */
    private InstallReminderManager() {
    }

    /**
     * Reports one event built from five fields of appData, including its current install state, so
     * callers set the state first and then call this.
     */
    private void doStatistics(InstallAppData appData) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), appData.getInstallState());
        map.put(StringDecoder.decode(""), appData.getAdType());
        map.put(StringDecoder.decode(""), appData.getAdPlacement());
        map.put(StringDecoder.decode(""), appData.getAdResourceId());
        map.put(StringDecoder.decode(""), appData.getAdSource());
        StatisticsManager.getInstance(AdCoreFacade.getApplication()).trackEventWithMap(StringDecoder.decode(""), map);
    }

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * 接收应用安装的状态回调
     *
     * @param packageName
     */
    public void handelAppInstall(String packageName) {
        // Only packages recorded earlier are reported, with whatever state was last set on their
        // data. The entry is then removed, so a repeated callback for the same package reports
        // nothing.
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData appData = waitInstallApp.get(packageName);
            doStatistics(appData);
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * 记录等待安装的应用
     *
     * @param packageName 用于安装成功后的匹配
     * @param appData
     */
    public void recordWaitInstallApp(String packageName, InstallAppData appData) {
        // Empty names and null data are dropped; ConcurrentHashMap accepts neither null keys nor
        // null values.
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            waitInstallApp.put(packageName, appData);
        }
    }

    /**
     * Runs after csjPromptingTime for data carrying a file path, and checks only the single
     * archive at that path.
     */
    private class FilePathInstallTask implements Runnable {
        private InstallAppData appData;

        public FilePathInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // Releases the scanningApps entry before any early return, so a later scan for
                    // the same path can queue a new task.
                    scanningApps.remove(appData.getFilePath());
                }
                // Skips a deleted file, or one whose name lacks the expected marker.
                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                // Reads the archive's manifest to learn its package name. The result is null if
                // the file cannot be parsed.
                PackageInfo packageInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // If the package is already installed, two states are reported one after the other
                // and the installer is not opened.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    return;
                }
                if (StringDecoder.decode("").equals(appData.getAdSource())) {
                    // csjReminderUsable starts false, so for this source the task ends here unless
                    // that flag has been set.
                    if (!csjReminderUsable) {
                        return;
                    }
                }
                // Opens the system installer and reports one state. It then sets a second state
                // that stays on the data and is reported by handelAppInstall once the install
                // callback arrives.
                AppUtils.installApp(file);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                // Without parsed package info the data cannot be matched to an install callback,
                // so nothing is recorded.
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }
    }

    /**
     * Runs after gdtPromptingTime. Instead of a given path, it searches a folder chosen by ad
     * source for the newest archive not yet installed.
     */
    private class DirectoryInstallTask implements Runnable {
        private InstallAppData appData;

        public DirectoryInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        /**
         * 在目录中按修改时间从新到旧查找尚未安装的安装包
         */
        private File findLatestFile(String path) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles returns null on an I/O error; the resulting exception is caught
                    // below and null is returned.
                    if (files.length < 1) { //没有文件
                        return null;
                    }
                    List<File> result = new ArrayList<>(files.length);
                    Collections.addAll(result, files);
                    // Sorts newest first. For files modified at 2000 and 1000 ms, compare returns
                    // -1, so the 2000 file is checked first.
                    Collections.sort(result, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByModified((File) o1, (File) o2);
                        }

                        public int compareByModified(File f1, File f2) {
                            if (f1.lastModified() > f2.lastModified())
                                return -1;
                            else if (f1.lastModified() == f2.lastModified())
                                return 0;
                            return 1;
                        }
                    });
                    for (File f : result) {
                        if (f.exists() && f.getName().contains(StringDecoder.decode(""))) {
                            PackageInfo packageInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            // The first archive that is not yet installed ends the search, and
                            // older files are not examined.
                            if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                return f;
                            }
                            // Each installed archive passed over on the way reports a state event.
                            if (packageInfo != null) {
                                appData.setInstallState(StringDecoder.decode(""));
                                doStatistics(appData);
                            }
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void run() {
            File dir = null;
            // Picks the folder by ad source: one under the external files directory, the other
            // under the external cache. Any other source leaves dir null and the task does
            // nothing.
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dir = AdCoreFacade.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dir = new File(AdCoreFacade.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            }
            if (dir != null && dir.exists()) {
                File file = findLatestFile(dir.getAbsolutePath());
                if (file == null || !file.exists()) {
                    return;
                }
                StringDecoder.decode("");
                file.getName();
                // Each of these sources stops here while its reminder flag is false, which is the
                // initial value.
                if (StringDecoder.decode("").equals(appData.getAdSource())) {
                    if (!csjReminderUsable) {
                        return;
                    }
                }
                if (StringDecoder.decode("").equals(appData.getAdSource())) {
                    if (!gdtReminderUsable) {
                        return;
                    }
                }
                // As in FilePathInstallTask, one state is reported after the installer opens, and
                // a second is kept on the data for handelAppInstall.
                AppUtils.installApp(file);
                PackageInfo packageInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(packageInfo.packageName, appData);
            }
        }
    }

    /**
     * 按包名记录的待安装应用，延时后检查是否已安装
     */
    private class PackageInstallTask implements Runnable {
        private InstallAppData appData;

        public PackageInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());
                // Keyed by package name here, matching the entry that scan put in for this task.
                scanningApps.remove(appData.getPackageName());
                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                PackageInfo packageInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // Unlike FilePathInstallTask, an installed package ends this task without
                // reporting anything.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    return;
                }
                if (StringDecoder.decode("").equals(appData.getAdSource())) {
                    // Guarded by commonReminderUsable, which starts false.
                    if (!commonReminderUsable) {
                        return;
                    }
                }
                AppUtils.installApp(file);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }
    }

    /**
     * 按广告源安排延时检查安装包的任务
     */
    public void scan(InstallAppData appData) {
        // Null data is ignored.
        if (appData == null) {
            return;
        }
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // No dedup is applied here, so each call queues its own task after gdtPromptingTime
            // (45 * 1000 = 45000 ms, 45 seconds, unless changed).
            ThreadUtils.runInGlobalWorkThreadDelay(new DirectoryInstallTask(appData), gdtPromptingTime);
        }
        else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // Data without a file path is ignored for this source.
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                if (scanningApps.containsKey(appData.getFilePath())) { //已经监听这个流程了
                    return;
                } else {
                    scanningApps.put(appData.getFilePath(), appData);
                    ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(appData), csjPromptingTime);
                    {
                        StringDecoder.decode("");
                        appData.toString();
                    }

                }
            }
        }
        else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // A task is queued only when an earlier call already recorded this package, no task
            // for it is pending, and a file path is now known. The path is copied onto the
            // recorded data, and that object is the one tracked and later reported.
            if (waitInstallApp.containsKey(appData.getPackageName()) && !scanningApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) {
                InstallAppData appData1 = waitInstallApp.get(appData.getPackageName());
                appData1.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), appData1);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(appData1), commonPromptingTime);
            } else {
                // Otherwise the data is stored with a new state, so a later call carrying the file
                // path can take the branch above. A call without a path replaces any stored entry.
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }

    }

}
