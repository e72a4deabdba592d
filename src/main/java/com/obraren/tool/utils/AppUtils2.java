/*
 * Static helpers over the Android package and activity managers: resolving the first activity of
 * this package that matches a built intent, finding the current process name, checking foreground
 * state and installed packages, starting an activity without letting exceptions escape, and
 * marking the app's first task as excluded from recents. Every constant string handed to the
 * framework (intent action and category, service names, class and method names, file path,
 * charset) comes from StringDecoder.decode. getProcessName tries three sources in turn, and
 * excludeAppFromRecents consults isClassNameMatched before it changes the task. Failures are
 * caught inside each method and reported as null or false rather than thrown.
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {


    /**
     * 获取本应用中第一个匹配Intent的Activity全类名
     *
     * @param context 上下文
     * @return Activity全类名
     */
    public static String getLauncherActivityName(Context context) {
        // The package info lookup only confirms that this package is known; on
        // NameNotFoundException it stays null and the method returns null.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }
        // The intent gets a decoded action and category and is restricted to this package, so
        // queryIntentActivities returns only this app's own activities.
        Intent intent = new Intent(StringDecoder.decode(""), null);
        intent.addCategory(StringDecoder.decode(""));
        intent.setPackage(packageInfo.packageName);

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        // Only the first match in the resolver's order is used; an empty result list gives null.
        ResolveInfo resolveInfo = iterator.hasNext() ? iterator.next() : null;
        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            // Returns the fully qualified class name from activityInfo.name, not the package name.
            return className;
        }
        return null;
    }

    /**
     * 通过反射的方式获取当前进程的进程名
     *
     * @return 进程名
     */
    private static String getProcessNameByReflection() {
        // Loads a class by decoded name through the Application class loader without initializing
        // it, then invokes a decoded no-argument static method (the receiver is null) and accepts
        // the result only when it is a String; any Throwable, such as a missing class or method,
        // yields null.
        String processName = null;
        try {
            final Class<?> activityThread = Class.forName(StringDecoder.decode(""),
                    false,
                    Application.class.getClassLoader());
            final Method declaredMethod = activityThread.getDeclaredMethod(StringDecoder.decode(""),
                    (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }


    /**
     * 获取当前进程的进程名
     *
     * @return 进程名
     */
    private static String readProcessCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream(StringDecoder.decode(""));

            // Reads one byte at a time, up to 256, stopping at the first zero byte or at end of
            // stream (read returns -1), so a NUL-terminated name is cut there: the bytes
            // "com.x.app\0..." give "com.x.app".
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty read falls through to null, which lets getProcessName fall back to
            // reflection.
            if (len > 0) {
                return new String(buffer, 0, len, StringDecoder.decode(""));
            }
        } catch (Throwable e) {
        } finally {
            // Closing runs in finally whether or not reading succeeded; in is null only when
            // opening the file failed.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 当前app是否处于前台
     *
     * @return true:处于前台   false:不处于前台
     */
    public static boolean isAppInForeground(Context context) {
        // The first running process whose name equals the package name decides the answer: true
        // only when its importance is IMPORTANCE_FOREGROUND. No such process, a null list or
        // manager, or any exception gives false.
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode(""));
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                        .getRunningAppProcesses();
                if (processes == null) {
                    return false;
                }
                final String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.processName.equals(packageName)) {
                        if (process.importance
                                != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Returns true when className contains the name of any listed class; this covers equality and
     * also matches nested or anonymous classes, e.g. "a.B$1" for "a.B". An empty list gives false,
     * and callers check for a null list first.
     */
    private static boolean isClassNameMatched(String className, List<Class<?>> excludeClassesList) {
        for (Class<?> excludeClass : excludeClassesList) {
            if (className.equals(excludeClass.getName()) || className
                    .contains(excludeClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否安装该应用的包名
     *
     * @param pkgName 应用的包名
     * @return 是否安装该包名标识的应用
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        // A null context or an empty name gives false at once; otherwise any exception from
        // getPackageInfo leaves pkgInfo null and gives false.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgInfo != null;
    }

    /**
     * 获取当前app进程的进程名
     *
     * @return 进程名
     */
    public static String getProcessName() {
        try {
            // On API 28 (P) and above the platform answers directly; older versions read the
            // decoded file first and use reflection only when that gives null or an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
            String name = readProcessCmdline();
            if (TextUtils.isEmpty(name)) {
                name = getProcessNameByReflection();
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any exception from startActivity is printed and turned into false, so callers check the
     * return value instead of catching.
     */
    public static boolean startActivitySafely(Context context, Intent cmp) {
        try {
            context.startActivity(cmp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void excludeAppFromRecents(Context context, List<Class<?>> exculudeClassesList) {
        try {
            // getAppTasks needs API 21, and each guard (null list, empty list, null task info)
            // returns without changing anything; only the first task in the list is considered.
            ActivityManager am = (ActivityManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (am.getAppTasks() == null) {
                    return;
                }
                if (am.getAppTasks().size() == 0) {
                    return;
                }
                if (am.getAppTasks().get(0).getTaskInfo() == null) {
                    return;
                }
                // The base activity check needs API 23; below that the exclusion list is not
                // consulted and the task is always marked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ComponentName baseAppCs = am.getAppTasks().get(0).getTaskInfo().baseActivity;
                    StringDecoder.decode("");
                    String appBaseClassName = StringDecoder.decode("") + baseAppCs.getClassName();
                    // 基础Activity在排除列表中时不从最近任务中移除
                    if (null != exculudeClassesList && isClassNameMatched(baseAppCs.getClassName(),
                            exculudeClassesList)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The flag is set on the whole task, which setExcludeFromRecents hides from the
                // recents screen.
                am.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            // Any exception, such as a null base activity, is printed and the task is left as it
            // was.
            e.printStackTrace();
        }
    }

}
