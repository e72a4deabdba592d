package com.xm.wifi.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.wifi.R;
import com.obraren.tool.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the Wi-Fi part's permission requests: which permissions it can't do without (location: Wi-Fi names
 * and scans need it), which are granted in the system settings (a guide screen shows how), which are dangerous; and
 * how long it keeps quiet: after the tips for a refused permission are shown, that permission is not asked for again
 * for the given number of days, and after the user turns the permission dialog down it stays away for two days.
 */
public class PermissionHelper {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long DIALOG_QUIET_MILLIS = 2 * DAY_MILLIS;
    private static final String KEY_TIPS_SHOWN = "wifi_permission_tips_shown_";
    private static final String KEY_DIALOG_REFUSED = "wifi_permission_dialog_refused";

    /** Tips shown for a group of permissions. */
    public enum PermissionTips {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        final String[] permissions;

        PermissionTips(String... permissions) {
            this.permissions = permissions;
        }
    }

    /** What a permission request tells its caller. */
    public interface ResultCallback {
        void onGranted(@NonNull List<String> permissions);

        void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied);

        /** The permissions are in their quiet period: not asked again until {@code nextDay}. */
        void onDelayed(long nextDay, List<String> deniedForever);

        void onShowRationale(@NonNull List<String> rationalePermissions);

        void onRequestStarted();

        void onAlreadyGranted();
    }

    public static boolean containsRequiredPermission(List<String> permissions) {
        return hasTipsPermission(permissions);
    }

    /** Asks the top activity's user for the group's permissions; the callback (if any) hears the answer. */
    public static void requestPermission(PermissionCallback callback, PermissionTips group) {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (top instanceof androidx.fragment.app.FragmentActivity) {
            new PermissionRequestBuilder().setPermissions(group.permissions).setCallback(callback)
                    .request((androidx.fragment.app.FragmentActivity) top);
        }
    }

    /** The callback of a request built without one. */
    static final PermissionCallback NO_CALLBACK = new PermissionCallback() {
        public void onGranted(List<String> grantedList) {}
        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList, List<String> refuseList) {}
        public void onRationale(List<String> refuseList) {}
        public void onRequesting(List<String> needRequestList) {}
    };

    /** Tells which permissions to turn on in the settings, and starts their quiet period. */
    public static void showPermissionTips(List<String> permissions) {
        Context context = CommonApp.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        List<CharSequence> labels = new ArrayList<>();
        for (String permission : permissions) {
            PrefsUtils.putLong(KEY_TIPS_SHOWN + permission, System.currentTimeMillis());
            try {
                labels.add(pm.getPermissionInfo(permission, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                labels.add(permission);
            }
        }
        ToastUtils.showSingleToast(context, context.getString(R.string.wifi_permission_tips, String.join(", ", labels)));
    }

    public static boolean isDialogSuppressed() {
        return System.currentTimeMillis() - PrefsUtils.getLong(KEY_DIALOG_REFUSED, 0L) < DIALOG_QUIET_MILLIS;
    }

    public static void markDialogRefused() {
        PrefsUtils.putLong(KEY_DIALOG_REFUSED, System.currentTimeMillis());
    }

    public static boolean isTipsInDelayPeriod(PermissionTips tips, long delayDays) {
        for (String permission : tips.permissions) {
            if (isInDelayPeriod(permission, delayDays)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInDelayPeriod(String permission, long delayDays) {
        long shown = PrefsUtils.getLong(KEY_TIPS_SHOWN + permission, 0L);
        return shown > 0 && System.currentTimeMillis() - shown < delayDays * DAY_MILLIS;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Whether one of them is granted in the system settings rather than by the permission dialog. */
    public static boolean hasGuidePermission(List<String> permissions) {
        for (String permission : permissions) {
            PermissionInfo info = info(permission);
            if (info != null && (info.getProtectionFlags() & PermissionInfo.PROTECTION_FLAG_APPOP) != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTipsPermission(List<String> permissions) {
        for (String permission : PermissionTips.LOCATION.permissions) {
            if (permissions.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSensitivePermission(List<String> permissions) {
        for (String permission : permissions) {
            PermissionInfo info = info(permission);
            if (info != null && info.getProtection() == PermissionInfo.PROTECTION_DANGEROUS) {
                return true;
            }
        }
        return false;
    }

    private static PermissionInfo info(String permission) {
        try {
            return CommonApp.getInstance().getContext().getPackageManager().getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
