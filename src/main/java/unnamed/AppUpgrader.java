/*
 * Runs a self-upgrade flow on one lazily created instance. A check requests upgrade metadata and
 * compares the running version code with the bean's maximum version, then either clears the bean
 * and file or keeps the bean. A kept bean leads to an APK download and a bus listener; a
 * non-forced upgrade seen before instead restores the cached bean and path from preferences. When
 * the bus delivers state 3, the top activity (unless ignored) hosts a dialog, and the install
 * check verifies package name and version before installing. The APK file, dialog and flag fields
 * are shared across the network, download, bus and main-thread callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.AppBus;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MainThreadPoster;
import com.obraren.tool.utils.PrefsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUpgrader {

    /**
     * Key given to RequestBuilder.buildUrl to form the metadata request.
     */
    public static final String upgradeKey = StringDecoder.decode("");

    public static final String TAG = AppUpgrader.class.getSimpleName();

    /**
     * Host for the dialog and toast, set only by the bus handler when the top activity is not
     * ignored; it stays null until then, so the toast returns early.
     */
    private Activity currentActivity;

    /**
     * Pending upgrade metadata: null after a failed or unneeded check, set from the network
     * response or rebuilt from cached JSON.
     */
    private UpgradeBean upgradeBean;

    /**
     * An APK accepted as newer than the running app; null means nothing can be installed, and it
     * is cleared after a failed install or when the APK proves not newer.
     */
    private File apkFile = null;

    /**
     * Starts true, so the first dialog may appear before any file exists; hasApkFile clears it
     * once a file is seen, dialog actions clear it too, and nothing sets it back.
     */
    private boolean shouldCheckFile = true;

    /**
     * Substrings matched against Activity.toString(); a matching activity never hosts the dialog
     * or the loading toast.
     */
    private static final List<String> ignoredActivityNames = new ArrayList<>();

    static {
        ignoredActivityNames.add(StringDecoder.decode(""));
        ignoredActivityNames.add(StringDecoder.decode(""));
    }

    /**
     * Optional hook consulted after the name list; null means only the list applies.
     */
    private ActivityFilter activityFilter;

    /**
     * Recreated on each show attempt; download errors and a not-newer APK dismiss it if visible.
     */
    private CheckUpgradeDialog upgradeDialog;

    /**
     * 是否不展示更新弹窗
     */
    private boolean dialogBlocked = false;

    /**
     * Together with loggedApkReady, keeps each show-time stat to one report per instance.
     */
    private boolean loggedApkMissing = false;

    private boolean loggedApkReady = false;

    private AppUpgrader() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with no explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final AppUpgrader INSTANCE = new AppUpgrader();
    }

    private static AppUpgrader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Prepares the downloader and stores the filter that the later dialog and toast steps consult.
     */
    public static void initialize(Context context, ActivityFilter filter) {
        AppDownloader.init(context);
        AppUpgrader.getInstance().setActivityFilter(filter);
    }

    /**
     * Passes no callback, so every branch that reports through one stays silent for this entry
     * point.
     */
    public static void checkForUpgrade() {
        AppUpgrader.getInstance().fetchUpgradeInfo(null);
    }

    /**
     * Besides answering, this may clear shouldCheckFile through hasApkFile.
     */
    public static boolean isApkReady() {
        return AppUpgrader.getInstance().hasApkFile();
    }

    /**
     * With shouldCheckFile true and apkFile set, returns true and clears the flag; with apkFile
     * null the flag stays true; once false it is never restored here.
     */
    private boolean hasApkFile() {
        boolean hasApkFile = apkFile != null;
        if (shouldCheckFile) {
            shouldCheckFile = !hasApkFile;
        }
        return hasApkFile;
    }

    private void registerBusListener() {
        // Every delivered state is routed to onBusEvent.
        AppBus.observe(null, state -> onBusEvent(state));
    }

    private void onBusEvent(Integer state) {
        // Only state 3 acts, and the attempt carries no callback.
        if (state.equals(3)) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (!isIgnoredActivity(topActivity)) {
                currentActivity = topActivity;
                showUpgradeDialog(null);
            }
        }
    }

    /**
     * A null bean, or a running version code strictly above getMaxVersion, clears bean and file
     * and stops; otherwise the bean is kept and processUpgrade continues. Example: running 12 and
     * max 10 stops; running 10 and max 10 continues.
     */
    private void fetchUpgradeInfo(UpgradeCallback callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(upgradeKey))
                .execute(new IResponse<UpgradeBean>() {
                    @Override
                    public void onSuccess(UpgradeBean data) {
                        handleBean(data);
                    }

                    public void handleBean(UpgradeBean bean) {
                        if (bean == null) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            upgradeBean = null;
                            apkFile = null;
                            StringDecoder.decode("");
                            return;
                        }
                        if (AppDownloader.getAppVersionCode() > bean.getMaxVersion()) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            upgradeBean = null;
                            apkFile = null;
                            StringDecoder.decode("");
                            return;
                        } else {
                            upgradeBean = bean;
                            processUpgrade(callback);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (callback != null) {
                            callback.onResult(false, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                        }
                    }
                });

    }

    /**
     * A forced upgrade always registers the listener and downloads. A non-forced one downloads
     * only while a preference flag is unset, setting it first, so later checks restore the cached
     * bean and path instead of downloading again.
     */
    private void processUpgrade(UpgradeCallback callback) {
        if (!upgradeBean.getIsNeedForceUpdate()) {
            if (!PrefsUtils.getBoolean(StringDecoder.decode(""))) {
                PrefsUtils.putBoolean(StringDecoder.decode(""), true);
                registerBusListener();
                downloadApk(callback);
            } else {
                restoreCachedUpgrade();
            }
        } else {
            registerBusListener();
            downloadApk(callback);
        }
    }

    /**
     * Needs both a stored APK path and stored bean JSON; if either is empty nothing changes.
     * Otherwise both fields are rebuilt, and the listener is registered only while a second
     * preference flag is unset.
     */
    private void restoreCachedUpgrade() {
        String path = PrefsUtils.getString(StringDecoder.decode(""));
        String cachedBean = PrefsUtils.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(path)) {
            StringDecoder.decode("");
        } else if (TextUtils.isEmpty(cachedBean)) {
            StringDecoder.decode("");
        } else {
            upgradeBean = JSON.parseObject(cachedBean, UpgradeBean.class);
            apkFile = new File(path);
            if (!PrefsUtils.getBoolean(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                PrefsUtils.putBoolean(StringDecoder.decode(""), true);
                registerBusListener();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Second download of the same URL, reached from downloadApk when the first file's version was
     * not above getMaxVersion. The file is kept only if its version exceeds both the maximum and
     * the running version: with max 10 and running 9, a file of 11 is kept, while 10 reports
     * failure.
     */
    private void downloadUpgrade(UpgradeCallback callback) {
        StringDecoder.decode("");
        AppDownloader.downloadFile(upgradeBean.getUrl(), new AppDownloader.DownloadListener2() {
            @Override
            public void onDownloaded(File file) {
                int apkVersionCode = AppDownloader.getApkVersionCode(file.getAbsolutePath());
                if (upgradeBean.getMaxVersion() < apkVersionCode) {
                    if (apkVersionCode > AppDownloader.getAppVersionCode()) {
                        apkFile = file;
                        // The toast, which later leads to the install check, is posted when no
                        // dialog exists yet or when a forced upgrade's dialog is hidden.
                        if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                            MainThreadPoster.post(() -> showLoadingToast());
                        }
                        // Stored so restoreCachedUpgrade can rebuild apkFile on a later check.
                        PrefsUtils.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                        StatsReporter.reportPair(StringDecoder.decode(""), apkVersionCode + "");
                        StringDecoder.decode("");
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onError(Throwable t) {
                StatsReporter.reportWithExtra(StringDecoder.decode(""), t.toString());
                // A visible dialog is dismissed on failure; apkFile keeps its earlier value.
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress is forwarded unchanged to AppDownloader.postVersionCode.
                AppDownloader.postVersionCode(progress);
            }
        });
    }

    /**
     * Caches the bean as JSON before downloading, for restoreCachedUpgrade. A file whose version
     * is readable and at most getMaxVersion is deleted and downloadUpgrade retries; otherwise it
     * is kept only if newer than the running app. Example with max 10, running 9: a file of 10
     * triggers the retry, 11 is kept, and -1 skips the retry but must still exceed the running
     * version to be kept.
     */
    private void downloadApk(UpgradeCallback callback) {
        StringDecoder.decode("");
        PrefsUtils.putString(StringDecoder.decode(""), JSON.toJSONString(upgradeBean));
        AppDownloader.downloadFile(upgradeBean.getUrl(), new AppDownloader.DownloadListener2() {
            @Override
            public void onDownloaded(File file) {
                int apkVersionCode = AppDownloader.getApkVersionCode(file.getAbsolutePath());
                if (apkVersionCode != -1 && upgradeBean.getMaxVersion() >= apkVersionCode) {
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadUpgrade(callback);
                } else if (apkVersionCode > AppDownloader.getAppVersionCode()) {
                    apkFile = file;
                    if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                        MainThreadPoster.post(() -> showLoadingToast());
                    }
                    StatsReporter.reportPair(StringDecoder.decode(""), apkVersionCode + "");
                    PrefsUtils.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onError(Throwable t) {
                StatsReporter.reportWithExtra(StringDecoder.decode(""), t.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }

            @Override
            public void onProgress(int progress) {
                AppDownloader.postVersionCode(progress);
            }
        });
    }

    private boolean isIgnoredActivity(Activity activity) {
        // Entries match as substrings of toString(), then the optional filter decides; a null
        // filter adds nothing.
        String activityName = activity.toString();
        for (String name : ignoredActivityNames) {
            if (activityName.contains(name)) {
                return true;
            }
        }
        return activityFilter != null && activityFilter.shouldIgnore(activity);
    }

    private boolean isActivityAlive() {
        // Null, destroyed or finishing activities cannot host a dialog.
        return currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing();
    }

    private void showUpgradeDialog(UpgradeCallback callback) {
        // The first attempt passes without a file because shouldCheckFile starts true, and later
        // ones need apkFile. Since finally sets dialogBlocked and nothing here resets it, at most
        // one attempt gets past this guard.
        if ((shouldCheckFile || hasApkFile()) && isActivityAlive() && !dialogBlocked) {
            // Exceptions from dismiss are swallowed so the reset in finally still happens.
            try {
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
            } catch (Exception ignored) {
            } finally {
                upgradeDialog = null;
                dialogBlocked = true;
            }
            // With no bean, the attempt still uses up dialogBlocked without showing anything.
            if (upgradeBean != null) {
                upgradeDialog = new CheckUpgradeDialog(currentActivity, upgradeBean);
                upgradeDialog.setOnActionListener(new CheckUpgradeDialog.OnActionListener() {
                    @Override
                    public void onCancel() {
                        StatsReporter.reportValue(StringDecoder.decode(""));
                        // Cancel and close both clear shouldCheckFile and pass true to the
                        // callback.
                        shouldCheckFile = false;
                        if (callback != null) {
                            callback.onResult(true, StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onClose() {
                        StatsReporter.reportValue(StringDecoder.decode(""));
                        shouldCheckFile = false;
                        if (callback != null) {
                            callback.onResult(true, StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onUpgrade() {
                        // Without a file, the tap only records stats.
                        shouldCheckFile = false;
                        StatsReporter.reportValue(StringDecoder.decode(""));
                        if (hasApkFile()) {
                            verifyApkFile(null);
                        }
                    }
                });

                // Show failures are swallowed; which stat is sent depends on apkFile at show time.
                try {
                    upgradeDialog.show();
                    if (hasApkFile()) {
                        if (!loggedApkReady) {
                            StatsReporter.reportValue(StringDecoder.decode(""));
                            loggedApkReady = true;
                        }
                    } else {
                        if (!loggedApkMissing) {
                            StatsReporter.reportValue(StringDecoder.decode(""));
                            loggedApkMissing = true;
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Posted to the main thread. It needs a file and a non-ignored currentActivity, shows a
     * centered custom toast from the application context, and then schedules the install check
     * 2000 ms later.
     */
    private void showLoadingToast() {
        if (!hasApkFile()) {
            return;
        }
        if (currentActivity == null || isIgnoredActivity(currentActivity)) {
            return;
        }
        Context context = Utils.getApp();
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.huyi_dialog_app_upgrade_loading, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        MainThreadPoster.postDelayed(() -> verifyCachedApk(), 2000L);
        StringDecoder.decode("");
    }

    /**
     * Install check with no callback, used by the delayed toast step.
     */
    private void verifyCachedApk() {
        verifyApkFile(null);
    }

    /**
     * Installs only an APK whose package name equals this app's and whose version exceeds the
     * running one. A package mismatch leaves apkFile set. A failed install clears it, and so does
     * a version not above the running one (for example both 10), which also dismisses the dialog
     * and shows a toast.
     */
    private void verifyApkFile(UpgradeCallback callback) {
        if (hasApkFile()) {
            int version = AppDownloader.getApkVersionCode(apkFile.getAbsolutePath());
            String packageName = AppDownloader.getApkPackageName(apkFile.getAbsolutePath());
            if (TextUtils.isEmpty(packageName) || !packageName.equals(AppUtils.getAppPackageName())) {
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
                StringDecoder.decode("");
                // The installation package is not in line with expectations, No processing.
            } else {
                if (version > AppDownloader.getAppVersionCode()) {
                    boolean installed = AppDownloader.installApk(apkFile);
                    StatsReporter.reportValue(StringDecoder.decode(""));
                    if (!installed) {
                        // If the installation fails, reset apkFile to null.
                        if (callback != null) {
                            callback.onResult(false, StringDecoder.decode(""));
                        }
                        StringDecoder.decode("");
                        apkFile = null;
                    }
                } else {
                    // The installed version is already up to date, hide the pop-up window.
                    if (upgradeDialog != null && upgradeDialog.isShowing()) {
                        upgradeDialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    ToastUtils.showShort(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    apkFile = null;
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            StringDecoder.decode("");
        }
    }

    /**
     * Reached from initialize; replaces any earlier filter.
     */
    public void setActivityFilter(ActivityFilter filter) {
        this.activityFilter = filter;
    }

    /**
     * Every failure branch passes false; only the dialog's cancel and close pass true.
     */
    public interface UpgradeCallback {
        void onResult(boolean success, String msg);
    }
}
