/*
 * Decides whether a runtime permission should be asked for, then either reports the outcome to
 * DeviceActivateManager or runs caller callbacks. The last request times are read from shared
 * preferences once when the singleton is built and kept in fields that saveRequestTime updates
 * along with the stored value, so the 24-hour limits also cover requests from earlier processes.
 * Before each system request, showStatement has the launcher schedule an explanatory screen, and
 * each result callback calls cancelStatement so that screen is closed or never appears. The
 * requests go through the utilcode PermissionUtils builder, always re-requesting after a rationale
 * and using a full-screen theme.
 */
package com.xm.ark.standard;

import com.obraren.step_obraren.StringDecoder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

public class PermissionManager {

    /**
     * Created lazily by getInstance; the constructor is private so every caller shares the same
     * timestamps and launcher.
     */
    private static PermissionManager instance = null;
    /**
     * The outer null check skips locking once the instance exists; the inner one, under the class
     * lock, stops two threads that both saw null from each building one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    private static final String storageKey = StringDecoder.decode("");
    /**
     * Milliseconds since the epoch of the last activation-flow request, 0 when none was stored;
     * checked by requestPermission.
     */
    private long lastRequestTime;
    /**
     * Checked by requestPermissionWithCallbacks against its own 24-hour window; 0 when no value
     * was stored.
     */
    private long lastSettingsTime;
    private PermissionStatementLauncher launcher;

    /**
     * Both timestamps are loaded from shared preferences only here; afterwards only
     * saveRequestTime changes the fields.
     */
    private PermissionManager() {
        SharePrefenceUtils spUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        lastRequestTime = spUtils.getLong(StringDecoder.decode(""));
        lastSettingsTime = spUtils.getLong(StringDecoder.decode(""));
        launcher = new PermissionStatementLauncher();
    }

    /**
     * Persists the current time under the given key and, when the key matches one of the two
     * constants, mirrors it into the matching field so later checks in this process see it without
     * reading preferences again. A key matching neither constant is only written to preferences.
     */
    public void saveRequestTime(String permission) {
        long now = System.currentTimeMillis();
        new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode("")).putLong(permission, now);
        if (StringDecoder.decode("").equals(permission)) {
            lastRequestTime = now;
        } else if (StringDecoder.decode("").equals(permission)) {
            lastSettingsTime = now;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 申请权限并回调
     */
    public void requestPermission(final Context context) {
        // Each early return reports a state at once: 1 for the channel match, devices below
        // Android 6.0 and an already granted permission, 2 for API 29 and above and for a request
        // made in the last 24 hours. Only when none apply is the system request made, and its
        // callbacks report 1 or 2.
        String channel = AdCoreFacade.resolveChannel(context);
        if (StringDecoder.decode("").equals(channel)) {
            // 该渠道直接将激活状态置为完成
            DeviceActivateManager.getInstance().dispatchStateChange(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ;
        }

        // Below API 23 permissions are granted at install time, so there is nothing to ask at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0的以下的版本允许之接
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchStateChange(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // android 10.0 及以上直接置为失败
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchStateChange(2);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return ;
        }

        // Because this check comes after the API 29 gate, a granted permission on Android 10 and
        // above still yields state 2.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            // permission has been granted
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchStateChange(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ;
        }
        // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int; e.g. a request stored 3 hours
        // ago gives 10,800,000 ms, under the limit, so state 2 is reported without asking again. A
        // stored 0 means no earlier request and skips this check.
        if (lastRequestTime != 0l && System.currentTimeMillis() - lastRequestTime < 24 * 3600 * 1000) {
            //在24小时内申请过权限，直接置为失败
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchStateChange(2);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ;
        }
        StringDecoder.decode("");
        // The time is saved before the request starts, so even if the process ends mid-request the
        // next call within 24 hours does not ask again.
        saveRequestTime(StringDecoder.decode(""));
        // Schedules the explanatory screen with an empty message; it appears 500 ms later unless a
        // result arrives first.
        showStatement("");
        PermissionUtils.permission(StringDecoder.decode(""))
            .rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    // 可选地说明为什么需要权限
                    // 调用shouldRequest.again(boolean)
                    shouldRequest.again(true);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            })
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // cancelStatement runs on both result paths before the state is dispatched, so
                    // the statement is closed or its pending launch dropped whatever the outcome.
                    cancelStatement();
                    DeviceActivateManager.getInstance().dispatchStateChange(1);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // 权限申请通过
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cancelStatement();
                    // 权限请求失败
                    DeviceActivateManager.getInstance().dispatchStateChange(2);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            })
            .theme(ScreenUtils::setFullScreen)
            .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Unlike requestPermission, this reports to the caller through granted or denied and uses
     * lastSettingsTime for its 24-hour limit; on each path shown, one of the two runnables runs.
     */
    public void requestPermissionWithCallbacks(
            Activity activity, final String reason, final Runnable granted, final Runnable denied
    ) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            // permission has been granted
            granted.run();
            if (Build.BRAND.equals("") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return ;
        }
        // Within 86,400,000 ms of the last recorded time, denied runs first, then a toast is shown
        // and an intent built from a constant action and this package's URI is started with
        // FLAG_ACTIVITY_NEW_TASK.
        if (lastSettingsTime != 0l && System.currentTimeMillis() - lastSettingsTime < 24 * 3600 * 1000) {
            //在24小时内申请过权限，直接回调拒绝并打开应用设置页
            StringDecoder.decode("");
            denied.run();

            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ;
        }
        // Records the time under a constant key; lastSettingsTime changes only if that key matches
        // the settings constant in saveRequestTime.
        saveRequestTime(StringDecoder.decode(""));
        // A null or empty reason falls back to a constant text.
        showStatement(TextUtils.isEmpty(reason) ? StringDecoder.decode("") : reason);
        // Captured after the statement is scheduled so onDenied can measure how quickly the system
        // answered.
        final long requestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // 可选地说明为什么需要权限
                        // 调用shouldRequest.again(boolean)
                        shouldRequest.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        cancelStatement();
                        granted.run();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        cancelStatement();
                        // 两类都有被拒绝的权限，且距申请不到500ms时，打开应用设置页
                        boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // e.g. a denial 120 ms after requestTime with both lists non-empty starts
                        // the settings intent before denied runs; at 800 ms, or with either list
                        // empty, only denied runs.
                        if (deniedForever && hasDenied && System.currentTimeMillis() - requestTime < 500) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent(StringDecoder.decode(""));
                            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // 权限请求失败
                        denied.run();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delegates to the launcher, which first drops any pending launch and closes a showing
     * statement before scheduling the new one.
     */
    public void showStatement(String message) {
        launcher.scheduleLaunch(message);
        if (Build.BRAND.equals("") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Drops a launch still in its 500 ms delay and posts the event that finishes a statement
     * screen already open.
     */
    public void cancelStatement() {
        launcher.cancelPending();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
