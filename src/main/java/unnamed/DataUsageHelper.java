/*
 * Computes how much of a user-set mobile data allowance is left and reports it, with a warning
 * flag, through a result callback each time connectivity changes. startTracking registers a
 * listener and a network receiver; the receiver runs refreshDataUsage once at once and again on
 * every change. refreshDataUsage sorts the connection into a type, looks up the network name (SSID
 * on Wi-Fi after a permission check, the network type name otherwise), then subtracts bytes used
 * since the monthly reset day from the stored allowance. Permission prompts are throttled through
 * TimeRecordUtil, and the permissionRequested flag stops a second prompt from opening while one is
 * still pending.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.permissionx.guolindev.PermissionX;
import com.rn.app.utils.TimeRecordUtil;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.obraren.tool.utils.PrefsUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class DataUsageHelper {

    /**
     * Lazily created process-wide instance; see getInstance.
     */
    private static DataUsageHelper instance;
    /**
     * The application context is kept instead of the caller's context, so the singleton does not
     * hold on to an activity.
     */
    private Context appContext;
    private ResultCallback6 usageCallback;
    /**
     * Set while a permission guide is open; refreshDataUsage returns early while it is true. It is
     * cleared by onPermissionResult or when the prompt is throttled.
     */
    private boolean permissionRequested;

    private final String unusedKeyA = com.obraren.step_obraren.StringDecoder.decode("");
    private final String unusedKeyB = com.obraren.step_obraren.StringDecoder.decode("");

    private DataUsageHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private void registerUsageCallback(FragmentActivity activity) {
        UsageTracker.getInstance(appContext).setListener(new com.quavafen.charge.module.networkDataUsage.NetworkStateListener() {});
    }

    /**
     * Refreshes immediately, then again on each network change; the lambda keeps a reference to
     * the given activity.
     */
    private void registerNetworkReceiver(FragmentActivity activity) {
        refreshDataUsage(activity);
        NetworkStateReceiver.register(appContext, () -> onNetworkChanged(activity));
    }

    private void refreshDataUsage(FragmentActivity activity) {
        String networkTypeKey = com.obraren.step_obraren.StringDecoder.decode("");
        String usageString = "";
        // A one-element array lets the permission lambda write the name, since a captured local
        // must be effectively final.
        String[] networkName = {""};
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                networkTypeKey = com.obraren.step_obraren.StringDecoder.decode("");

                // On API 26 and above, reading the SSID needs a runtime permission. Without it,
                // the method either returns with no result (a prompt is already pending) or starts
                // the prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(appContext, com.obraren.step_obraren.StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    if (permissionRequested) {
                        return;
                    }

                    permissionRequested = true;
                    // The guide opens only when the throttle named by this key reports that it has
                    // expired; otherwise the flag is reset and a toast is shown instead.
                    if (TimeRecordUtil.isExpired(com.obraren.step_obraren.StringDecoder.decode(""))) {
                        PermissionGuideActivity.start(activity, com.obraren.step_obraren.StringDecoder.decode(""), (allGranted, grantedList, deniedList) -> onPermissionResult(networkName, allGranted, grantedList, deniedList), com.obraren.step_obraren.StringDecoder.decode(""));
                    } else {
                        permissionRequested = false;
                        ToastUtils2.showToast(CommonApp.getInstance().getContext(), com.obraren.step_obraren.StringDecoder.decode(""));
                    }
                } else {
                    networkName[0] = com.quavafen.stepaward.base.utils.NetworkUtils2.getCurrentSsid(appContext);
                }
            } else {
                networkTypeKey = com.obraren.step_obraren.StringDecoder.decode("");
                networkName[0] = NetworkUtils.getNetworkType().name();
            }
        }

        if (usageCallback != null) {
            // Usage is computed only for connection types whose key contains this marker; every
            // other type gets an empty usage string.
            if (networkTypeKey.contains(com.obraren.step_obraren.StringDecoder.decode(""))) {
                float flowsValue = PrefsUtils.getFloat(com.obraren.step_obraren.StringDecoder.decode(""), 0.0F);
                //流量清零日
                int clearFlowsDay= PrefsUtils.getInt(com.obraren.step_obraren.StringDecoder.decode(""), 0);

                // Only a stored reset day from 1 to 31 counts as configured; 0 means unset.
                if(clearFlowsDay > 0 && clearFlowsDay < 32) {
                    Calendar cal = Calendar.getInstance();
                    int date = cal.get(Calendar.DATE);
                    // The reset moment is midnight on the reset day of this month, moved back one
                    // month if that day has not arrived yet. For example, today the 10th with
                    // reset day 15 gives the 15th of last month, while today the 20th gives the
                    // 15th of this month.
                    cal.set(Calendar.DATE, clearFlowsDay);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);

                    if (date < clearFlowsDay) {
                        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
                    }

                    long clearFlowsTime = cal.getTimeInMillis();

                    long totalBytes = 0;
                    // NetworkStatsManager needs API 23; on older devices totalBytes stays 0 and
                    // the full allowance is reported.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NetworkStatsManager networkStatsManager = (NetworkStatsManager) appContext.getSystemService(com.obraren.step_obraren.StringDecoder.decode(""));

                        NetworkStatsHelper statsHelper = NetworkStatsHelper.getInstance(networkStatsManager);

                        totalBytes = statsHelper.getTotalBytesSince(appContext, clearFlowsTime);

                    }

                    // A non-zero stored offset is replaced by a second stored value scaled by
                    // 1024³, the same scaling applied to the allowance below.
                    float minusBytes = PrefsUtils.getFloat(com.obraren.step_obraren.StringDecoder.decode(""), 0.0F);
                    if (minusBytes != 0) {
                        minusBytes = PrefsUtils.readFloat(com.obraren.step_obraren.StringDecoder.decode("")) * 1024f * 1024f * 1024f;
                    }

                    // Remaining bytes equal the allowance minus usage minus the offset. For
                    // example, allowance 2 gives 2147483648; minus 500000000 used and 0 offset
                    // leaves 1647483648.
                    long networkUsage = (long) ((new BigDecimal(flowsValue * 1024*1024*1024)).longValue() - totalBytes - minusBytes);

                    // A negative remaining value means usage went past the allowance; the
                    // magnitude is formatted and a decoded prefix is put in front.
                    boolean isNegative = false;
                    if(networkUsage < 0){
                        isNegative = true;
                    }

                    // The first two entries of the formatter result are joined to form the display
                    // text.
                    String[] usageStr = ByteSizeFormatter.format(Math.abs(networkUsage), 1);

                    usageString = (isNegative ? com.obraren.step_obraren.StringDecoder.decode("") : usageString)  + usageStr[0] + usageStr[1] ;

                    float flowAlermValue = PrefsUtils.getFloat(com.obraren.step_obraren.StringDecoder.decode(""), 0.0F);



                    //计算流量预警差值 用于ui展示
                    BigDecimal halarmvalue = new BigDecimal(flowAlermValue * 1024*1024*1024);
                    // 1 means the remaining amount is below the alarm threshold. For example,
                    // alarm 0.5 gives 536870912; 1647483648 is not below it, so the result is 0
                    // and no warning is sent.
                    int issFlowWarn = networkUsage >= halarmvalue.longValue() ? 0 : 1;


                    usageCallback.onResult(networkTypeKey, networkName[0], usageString, issFlowWarn == 1);

                } else {
                    // No valid reset day is set, so a fixed decoded text is reported with no
                    // warning.
                    usageCallback.onResult(networkTypeKey, networkName[0], com.obraren.step_obraren.StringDecoder.decode(""), false);
                }

            } else {
                usageCallback.onResult(networkTypeKey, networkName[0], "", false);
            }
        }

    }

    /**
     * The time is recorded whatever the outcome, so the throttle restarts. The SSID is then read
     * again and the pending flag cleared, which lets the next refresh prompt or proceed.
     */
    private void onPermissionResult(String[] networkName, boolean allGranted, List grantedList, List deniedList) {
        TimeRecordUtil.saveTime(com.obraren.step_obraren.StringDecoder.decode(""));
        networkName[0] = com.quavafen.stepaward.base.utils.NetworkUtils2.getCurrentSsid(appContext);
        this.permissionRequested = false;
    }

    /**
     * Double-checked creation; the first caller's context fixes the instance, and contexts passed
     * later are ignored.
     */
    public static DataUsageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DataUsageHelper.class) {
                if (instance == null) {
                    instance = new DataUsageHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * If the permission is already granted, only callback.onGranted runs and tracking is not
     * started here; tracking starts only after a grant made through the guide.
     */
    public void checkPermissionThen(FragmentActivity activity, PermissionCallback callback) {
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(), com.obraren.step_obraren.StringDecoder.decode(""))) {
            callback.onGranted();
        } else if (TimeRecordUtil.isExpired(com.obraren.step_obraren.StringDecoder.decode(""))) {
            PermissionGuideActivity.start(activity, com.obraren.step_obraren.StringDecoder.decode(""), (allGranted, grantedList, deniedList) -> handlePermissionCallback(callback, activity, allGranted, grantedList, deniedList), com.obraren.step_obraren.StringDecoder.decode(""));
        } else {
            permissionRequested = false;
            ToastUtils2.showToast(CommonApp.getInstance().getContext(), com.obraren.step_obraren.StringDecoder.decode(""));
        }
    }

    /**
     * A denial just records the time; on full grant the caller is notified first and tracking
     * starts afterwards.
     */
    private void handlePermissionCallback(PermissionCallback callback, FragmentActivity activity, boolean allGranted, List grantedList, List deniedList) {
        TimeRecordUtil.saveTime(com.obraren.step_obraren.StringDecoder.decode(""));
        if (allGranted) {
            callback.onGranted();
            startTracking(activity);
        }

    }

    private void onNetworkChanged(FragmentActivity activity) {
        refreshDataUsage(activity);
    }

    /**
     * The listener is registered before the receiver, because registering the receiver triggers an
     * immediate refresh.
     */
    public void startTracking(FragmentActivity activity) {
        doNothing();
        registerUsageCallback(activity);
        registerNetworkReceiver(activity);
    }

    private void doNothing() {
    }
}
