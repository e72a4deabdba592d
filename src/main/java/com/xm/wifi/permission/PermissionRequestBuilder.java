/*
 * Fluent holder for one permission request. The setters fill the permission list, callback, guide
 * message and delay window. request then hands the builder to
 * PermissionGuideOverrideActivity.start on the main thread, and start reads these protected fields
 * directly.
 */
package com.xm.wifi.permission;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class PermissionRequestBuilder {
    protected String[] permissions;
    protected PermissionCallback callback;
    protected String message;
    protected long delayMillis;

    public PermissionRequestBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Stored as delayMillis; start passes it to PermissionHelper.isInDelayPeriod as the window
     * length, and zero or less disables the window.
     */
    public PermissionRequestBuilder setDelayMillis(long delayDays) {
        this.delayMillis = delayDays;
        return this;
    }

   //申请权限列表
    public PermissionRequestBuilder setPermissions(String... permission) {
        this.permissions = permission;
        return this;
    }

    public PermissionRequestBuilder setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request(FragmentActivity activity) {
        // Missing or empty permissions, or a null activity, end the request with no callback at
        // all.
        if (this.permissions == null || this.permissions.length <= 0) {
            StringDecoder.decode("");
            return;
        }
        if ( activity == null) {
            StringDecoder.decode("");
            return;
        }
        String threadInfo = StringDecoder.decode("") +
                Thread.currentThread().getName();
        //申请权限,必须主线程
        ThreadUtils.runOnUiThread(() -> PermissionRequestBuilder.this.start(activity));
    }

    /**
     * Runs on the main thread, because request posts it through ThreadUtils.runOnUiThread.
     */
    private void start(FragmentActivity activity){
        PermissionGuideOverrideActivity.start(activity,PermissionRequestBuilder.this);
    }


}
