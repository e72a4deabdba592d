/*
 * Callbacks that PermissionGuideOverrideActivity.start fires while it sorts and requests
 * permissions.
 */
package com.xm.wifi.permission;

import java.util.List;

public interface PermissionCallback {
    /**
     * 权限申请成功
     *
     * @param grantedList 授权成功的权限列表
     */
    void onGranted(List<String> grantedList);
    /**
     * The fourth list is the rationale list when no request is made, or, after a request, the
     * denied permissions the system will no longer prompt for.
     */
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList, List<String> refuseList);

    void onRationale(List<String> refuseList);

    void onRequesting(List<String> needRequestList );
}
