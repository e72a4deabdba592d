/*
 * Opens a settings screen for this app and reports whether notifications are allowed. openSettings
 * picks an action and package data by device model first, then by platform level.
 * isNotificationEnabled answers true below API 19, queries the app-ops service by reflection for
 * API 19 to 23, and asks NotificationManagerCompat from API 24.
 */
package com.quavafen.stepaward.base.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Both names are resolved once at class load and looked up by reflection in the pre-API-24
     * check.
     */
    private static final String OP_METHOD_NAME = StringDecoder.decode("");

    private static final String OP_FIELD_NAME = StringDecoder.decode("");


    public static void openSettings(Context context) {
        Intent intent = new Intent();
        // The new-task flag lets this start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isSpecificDeviceModel()){
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        }
        context.startActivity(intent);
    }

    public static boolean isSpecificDeviceModel() {
        // Calling equals on the decoded constant makes a null model yield false rather than throw.
        return StringDecoder.decode("").equals(Build.MODEL);
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            // Query the app-ops state through reflection
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(OP_METHOD_NAME, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(OP_FIELD_NAME);

                // The field is static, so the object passed to get is ignored; its value becomes
                // the op argument.
                int value = (Integer) opField.get(Integer.class);
                return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure, such as a missing method or field, reports notifications as
            // disabled.
            return false;

        }else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }
}
