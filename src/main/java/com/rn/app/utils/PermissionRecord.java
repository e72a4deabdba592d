package com.rn.app.utils;

/**
 * When a permission may be asked again: once its last request has expired.
 */
public class PermissionRecord {
    public static boolean shouldRequest(String permission) {
        return TimeRecordUtil.isExpired(permission);
    }

    public static void markRequested(String permission) {
        TimeRecordUtil.saveTime(permission);
    }
}
