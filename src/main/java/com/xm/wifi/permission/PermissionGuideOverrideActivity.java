/*
 * Sorts a builder's permissions and drives the runtime request. Permissions not declared in the
 * manifest are counted as denied. Below API 23, declared permissions are reported granted at once.
 * Otherwise each one is classed as already granted, inside its delay window, needing a rationale,
 * or needing a request. Callbacks report these groups and return early when nothing needs
 * requesting; otherwise PermissionX asks for the rest. If a message is set and the requested list
 * holds guide, tips or sensitive permissions, the guide screen opens 200 ms later.
 */
package com.xm.wifi.permission;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.permissionx.guolindev.PermissionX;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MainThreadPoster;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionGuideOverrideActivity extends PermissionGuideActivity {
    /**
     * Intent extra key under which the guide screen receives the message.
     */
    private static final String extraKey = StringDecoder.decode("");

    public static void start(FragmentActivity activity, PermissionRequestBuilder builder){
        // 如果Activity已经被销毁，不再执行逻辑
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // needPermission holds declared permissions, already the granted ones, needRequest those
        // to ask for, needDelay those asked within the window, denied the undeclared ones, and
        // rationale those the system wants explained; grantedList is filled only on the pre-23
        // path.
        List<String> needPermissionList = new ArrayList<>();
        List<String> alreadyPermissionList = new ArrayList<>();
        List<String> needRequestList = new ArrayList<>();
        List<String> needDelayList = new ArrayList<>();
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        List<String> rationaleList = new ArrayList<>();
        // A null callback is replaced with PermissionHelper.NO_CALLBACK, so the callback calls
        // below always have a target.
        PermissionCallback callback = builder.callback != null ? builder.callback : PermissionHelper.NO_CALLBACK;
        long delayMillis = builder.delayMillis;

        //校验申请的权限是否都在Manifest中声明
        //获取权限列表
        List<String> permissions = PermissionUtils.getPermissions();
        for (String permission : builder.permissions) {
            boolean isDeclared = true;
            // Trace: requesting {CAMERA, X} with only CAMERA declared gives needPermissionList
            // [CAMERA] and deniedList [X].
            if (permissions.contains(permission)) {
                needPermissionList.add(permission);
            } else {
                isDeclared = false;
            }
            if (!isDeclared) {
                deniedList.add(permission);
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + permission +
                        StringDecoder.decode("");
            }
        }

        // Before API 23 permissions are granted at install, so allGranted is true only when every
        // requested permission was declared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grantedList.addAll(needPermissionList);
            if (callback != null) {
                callback.onResult(deniedList.size() == 0, grantedList, deniedList, rationaleList);
            }
            return;
        }

        boolean isDelay = false;
        // A delayMillis of zero or less turns the delay-window check off.
        if (delayMillis > 0) {
            isDelay = true;
        }
        for (String permission : needPermissionList) {
            if (PermissionX.isGranted(CommonApp.getInstance().getContext(), permission)) {
                alreadyPermissionList.add(permission);
            } else {
                //是否在间隔时间内申请过，间隔时间内不再申请
                if (isDelay && PermissionHelper.isInDelayPeriod(permission, delayMillis)) {
                    needDelayList.add(permission);
                } else {
                    // For a permission that is not granted and outside the window,
                    // shouldShowRationale decides between explaining first and requesting now.
                    boolean ret = PermissionHelper.shouldShowRationale(activity, permission);
                    if (ret) {
                        rationaleList.add(permission);
                    } else {
                        needRequestList.add(permission);
                    }
                }
            }

        }
        //没授权的权限
        List<String> failPermissionList = new ArrayList<>();
        // failPermissionList holds the undeclared, then delayed, then rationale permissions, and
        // onResult reports it as denied when nothing is left to request.
        failPermissionList.addAll(deniedList);
        failPermissionList.addAll(needDelayList);
        failPermissionList.addAll(rationaleList);
        // This list stays empty and fills whichever granted or denied slot of onResult has nothing
        // to report.
        List<String> denied = new ArrayList<>();
        // Trace: A granted, B rationale, nothing to request gives onGranted([A]) and then
        // onResult(false, [], [B], [B]); each early return below fires only when needRequestList
        // is empty.
        if (alreadyPermissionList.size() > 0) {
            callback.onGranted(alreadyPermissionList);
            if (needRequestList.size() == 0) {
                if (failPermissionList.size() > 0) {
                    callback.onResult(false, denied, failPermissionList, rationaleList);
                } else {
                    callback.onResult(true, alreadyPermissionList, denied, rationaleList);
                }
                return;
            }
        }
        // Delayed permissions are what onRationale reports, and it fires even when a request
        // follows.
        if (needDelayList.size() > 0) {
            callback.onRationale(needDelayList);
            if (needRequestList.size() == 0) {
                callback.onResult(false, denied, failPermissionList, rationaleList);
                return;
            }
        }
        if (rationaleList.size() > 0) {
            if (needRequestList.size() == 0) {
                callback.onResult(false, denied, failPermissionList, rationaleList);
                return;
            }
        }
        if (callback != null) {
            if (needRequestList.size() > 0) {
                callback.onRequesting(needRequestList);
            }
        }

        // Only needRequestList goes to the system prompt, and the grouped result arrives in the
        // lambda.
        PermissionX.init(activity)
                .permissions(needRequestList)
                .request((allGranted, grantedList1, deniedList1) -> {
                    if (callback != null) {
                        //拒绝，并不再询问情况
                        List<String> neverAskAgain = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            for (String per : deniedList1) {
                                // A denied permission for which the system no longer wants a
                                // rationale counts as never-ask-again.
                                if (!activity.shouldShowRequestPermissionRationale(per)) {
                                    neverAskAgain.add(per);
                                }
                            }
                        }
                        callback.onResult(allGranted, grantedList1, deniedList1, neverAskAgain);
                    }
                });


        String message = builder.message;
        String permissionsStr = StringDecoder.decode("") + message;
        // Without a message no guide screen opens.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The guide opens only when at least one requested permission falls in PermissionHelper's
        // guide, tips or sensitive groups.
        if (!PermissionHelper.hasGuidePermission(needRequestList) &&
                !PermissionHelper.hasTipsPermission(needRequestList) &&
                !PermissionHelper.hasSensitivePermission(needRequestList)) {
            return;
        }
        // 延迟打开权限引导页
        MainThreadPoster.postDelayed(() -> {
            // Starts the base PermissionGuideActivity class and passes the message under extraKey.
            Intent intent = new Intent(activity, PermissionGuideActivity.class);
            intent.putExtra(extraKey, message);
            activity.startActivity(intent);
        }, 200);

    }
}
