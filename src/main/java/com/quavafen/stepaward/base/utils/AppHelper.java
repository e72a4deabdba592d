/*
 * Static helpers over the package, activity and notification managers: opening deep links or apps
 * by package name, listing non-system installed packages, finding the top activity's class,
 * reading another app's version name and posting a notification that removes itself. Most methods
 * catch failures and return false, an empty string or an empty list instead of throwing.
 * openDeepLink goes through safeStartActivity and getUserInstalledPackages filters with
 * isSystemPackage, while the rest stand alone.
 */
package com.quavafen.stepaward.base.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.obraren.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AppHelper {

    /**
     * The intent uses a decoded action, a decoded prefix joined to deeplink as its URI, and a
     * decoded MIME type. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it, and the
     * boolean from safeStartActivity is dropped, so callers cannot tell whether anything opened.
     */
    public static void openDeepLink(String deeplink, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(Uri.parse(StringDecoder.decode("") + deeplink), StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static List<PackageInfo> getUserInstalledPackages(Context context) {
        // Packages are removed in place, and i-- re-checks the index the next entry shifted into:
        // with [system A, user B], A goes at 0, i returns to 0 and B is then tested. Any Throwable
        // leaves this result empty, since addAll runs only after the loop finishes.
        List<PackageInfo> packageInfoList = new ArrayList<PackageInfo>();
        try {
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            //过滤掉系统内置应用
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if (isSystemPackage(packageInfo)) {
                    installedPackages.remove(i);
                    i--;
                }
            }
            packageInfoList.addAll(installedPackages);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return packageInfoList;
    }


    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        // Takes up to 10 tasks and uses the first whose top or base activity is in this app's
        // package. If none matches, position stays 0 and the first task's top activity is used
        // even though it belongs to another app. null comes back only for a null or empty list.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
        String className = null;
        String packageName = context.getPackageName();
        if (list != null && !list.isEmpty()) {
            int position = 0;
            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).topActivity.getPackageName().equals(packageName) || list.get(i).baseActivity.getPackageName().equals(packageName)) {
                    position = i;
                    break;
                }
            }
            className = list.get(position).topActivity.getClassName();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return className;
    }

    /**
     * 是否为系统内置应用
     *
     * @param packageInfo PackageInfo
     * @return 是否为系统内置应用
     */
    public static boolean isSystemPackage(PackageInfo packageInfo) {
        // A PackageInfo without applicationInfo makes this line throw NullPointerException to the
        // caller.
        boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 ||
                (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSystem;
    }


    /**
     * 获取某个app的版本号
     * @param context 上下文
     * @param packageName package名
     * @return 版本号
     */
    public static String getAppVersionName(Context context, String packageName) {
        // Stays empty if the lookup throws, such as for an unknown package name.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return versionName;
    }


    /**
     * 通过包名启动app
     * @param context 上下文
     * @param packageName package名
     * @return 结果，成功或者失败
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean success;
        try {
            // getLaunchIntentForPackage may return null, and that value goes to startActivity
            // unchecked; success is false only when an exception is caught. Unlike openDeepLink,
            // no FLAG_ACTIVITY_NEW_TASK is added here.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                    packageName);
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return success;
    }

    /**
     * 获取当前进程的名称
     */
    public static String getCurrentProcessName(Context context) {
        String processName = AppUtils.getCurProcessName(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return processName;
    }


    /**
     * true means startActivity returned without throwing, not that any activity handled the
     * intent; every Exception, such as ActivityNotFoundException, is printed and reported as
     * false.
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }


    public static void showNotification(@DrawableRes final int id, final Context context, final String title, final String text){
        // The fixed id plus the app-name tag give every call the same slot, so a new notification
        // replaces one that is still showing.
        final int notificationId = 65670;
        // Failures in the service lookup, channel creation or posting are swallowed with no log,
        // so nothing tells the caller that the notification was not shown.
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            String channelId = context.getString(R.string.app_name);
            // Channels are required from Android O; the app name serves as both channel id and
            // channel name, matching the id given to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, channelId).setSmallIcon(id)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true).build();
            String tag = context.getString(R.string.app_name);
            notificationManager.notify(tag, notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);
            // About 2000 ms later this thread cancels by the same tag and id, so a thread from an
            // earlier call can also remove a newer notification posted inside that window. An
            // interrupted sleep cancels at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), notificationId);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }).start();
        } catch (Exception ex){
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
