/*
 * Wraps PackageManager, ActivityManager and Intent calls. It answers questions about installed
 * apps (icon, label, version, whether an app or activity exists, the list of non-system packages),
 * finds the current process name through a chain of fallbacks, and starts activities for the
 * camera, dialer, browser, installer and a settings screen. Most methods catch exceptions and
 * return a default of null, 0, an empty string or false instead of throwing. The first install
 * time is cached in a static field, and the first launch time is stored in shared preferences.
 */
package com.xm.ark.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Holds 0 until a lookup succeeds. Because 0 means "not loaded", a failed lookup is retried on
     * the next call.
     */
    private static long sInstallTime;

    /**
     * 获取此应用的首次安装时间
     */
    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0l) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // Reads this app's own package with flags 0, so firstInstallTime is available without
            // any extra package data.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            long time = info.firstInstallTime;
            long updateTime = info.lastUpdateTime;
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + time + StringDecoder.decode("") + updateTime;
            sInstallTime = time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sInstallTime;
    }

    /**
     * Tries three sources in order and returns the first non-empty name:
     * Application.getProcessName on API 28 and higher, then the first line of a file whose path is
     * built from the pid, then the ActivityManager list of running processes. Returns null when
     * the list has no entry for this pid.
     */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                for (int i = 0; i < 10; i++) {}
                return processName;
            }
        }

        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader(
                            new File(StringDecoder.decode("")
                            + android.os.Process.myPid()
                            + StringDecoder.decode(""))));
            // If the file is empty, readLine returns null and trim throws. The catch turns that
            // into a fall-through to the ActivityManager lookup.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // The decoded service name must resolve to an ActivityManager, otherwise the cast throws
        // and the exception reaches the caller.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> mList = am.getRunningAppProcesses();
        if (mList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mList) {
                if (appProcess.pid == pid) {
                    for (int i = 0; i < 10; i++) {}
                    return appProcess.processName;
                }
            }
        } else {
            String processName = getCurrentProcessNameByActivityThread();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return processName;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Obtains the current process name through a reflected static method
     *
     * @return return process name if success, otherwise return null
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the class by name without running its static initializer (false), using the
            // class loader that loaded Application. It then calls a no-argument static method, so
            // invoke is given a null receiver.
            final Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null);
            // Only a String result is accepted. Any Throwable, including a missing class or
            // method, leaves the result null.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (final Throwable e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return processName;
    }

    /**
     * 获取指定包名的APP的图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // Returns null for a null context or package name, for a package that is not found, and
        // when loading the drawable runs out of memory.
        if (context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                Drawable icon = appInfo.loadIcon(pm);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        for (int i = 0; i < 10; i++) {}
        return null;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        if (context != null && appInfo != null) {
            PackageManager pm = context.getPackageManager();
            // This overload has no try block, so exceptions from loadIcon reach the caller.
            Drawable icon = appInfo.loadIcon(pm);
            for (int i = 0; i < 10; i++) {}
            return icon;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * 获取指定包名的APP的Icon资源ID
     */
    public static int getAppIconRes(Context context, String packageName) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        // 0 is returned for null arguments, an unknown package, or an app without an icon. The id
        // refers to that package's own resources, not this app's.
        int resId = 0;

        if (context != null && packageName != null) {
            try {
                packageManager = context.getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                resId = applicationInfo.icon;
                for (int i = 0; i < 10; i++) {}
                return resId;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resId;
    }

    /**
     * 获取指定包名的APP的名字
     */
    public static String getAppName(Context context, String packageName) {
        // A null context or unknown package is caught and gives an empty string.
        String label = "";

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            label = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return label;
    }

    public static String getAppName(Context context, ApplicationInfo appInfo) {
        String label = "";

        if (context != null && appInfo != null) {
            PackageManager pm = context.getPackageManager();
            // loadLabel reads the label from the given ApplicationInfo without looking the package
            // up again.
            CharSequence name = appInfo.loadLabel(pm);
            if (name != null) {
                label = name.toString();
            }
            for (int i = 0; i < 10; i++) {}
            return label;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    /**
     * 获取 Androidmainfest.xml 中的版本号 即versionCode
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // Uses the int versionCode field. The result is 0 when the package is not found.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return versionCode;
    }

    /**
     * 获取 Androidmainfest.xml 中的版本号 即versionName
     *
     * @param context 上下文
     * @return 版本号
     */
    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The default is an empty string on failure, but the result is null if the package
            // declares no versionName.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {}
        return versionName;
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean bLaunched = false;

        try {
            PackageManager pm = context.getPackageManager();
            // For a package with no launchable activity this is null, startActivity then throws,
            // and the method reports false.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            bLaunched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bLaunched;
    }

    public static boolean isAppInstall(Context context, String apkPackageName) {
        if (context == null || apkPackageName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        PackageInfo packageInfo = null;

        try {
            // An unknown package throws, the exception is caught, and packageInfo stays null, so
            // false is returned.
            packageInfo = context.getPackageManager().getPackageInfo(apkPackageName, 0);
        } catch (Exception e) {
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 支付宝是否安装
     *
     * @param context 上下文对象
     */
    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        //这个 resolveActivity 将会返回一个组件名称，如果没有找到合适的 act 就返回 null；
        boolean ResolveActivity = intent.resolveActivity(context.getPackageManager()) == null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return !ResolveActivity;
    }

    /**
     * 指定组件的Activity是否存在
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();

            Intent startInten = new Intent();
            startInten.setComponent(componentName);
            // Uses an explicit component, so the result is non-empty only if that exact activity
            // is declared and visible to this app.
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(startInten, 0);

            if (resolveInfos == null || resolveInfos.isEmpty()) {
                for (int i = 0; i < 10; i++) {}
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                // Throws when the component is not found, and that case returns null.
                Drawable icon = pm.getActivityIcon(componentName);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 跳转到相机app
     *
     * @param context Activity
     */
    public static void gotoCamera(Context context) {
        // If the permission is granted, opens the target with NEW_TASK so a non-Activity context
        // can start it. Otherwise, if the context is an Activity, asks for the permission with
        // request code 1001. The result arrives in that Activity's permission callback, and
        // nothing is opened in this call. With a non-Activity context and no permission, nothing
        // happens.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            Intent mIntent = new Intent(StringDecoder.decode(""));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{StringDecoder.decode("")}, 1001);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 首次激活时间
     */
    public static long getAppFirstLaunchTime(Context context) {
        // A stored value of 0 counts as not yet recorded. The first call stores the current time
        // and returns it, and later calls return the stored value. For example, a first call at
        // 1000 stores 1000, and every later call returns 1000.
        SharePrefenceUtils shareUtil = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long firstStartTime = shareUtil.getLong(StringDecoder.decode(""));
        if (0 == firstStartTime) {
            firstStartTime = System.currentTimeMillis();
            shareUtil.putLong(StringDecoder.decode(""), firstStartTime);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return firstStartTime;
    }

    public static String getSdcardDir() {
        // Compares the storage state to the decoded string ignoring case. Returns the external
        // storage root path on a match and null otherwise.
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(
                StringDecoder.decode(""));
        if (sdcardExist) {
            String sdcarddir = Environment.getExternalStorageDirectory().toString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sdcarddir;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent1 = new Intent(StringDecoder.decode(""));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not guarded, so if no activity handles the decoded action, the exception reaches the
        // caller.
        context.startActivity(intent1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static Intent getIntentForPkgname(String pkgName, Context context) {
        Intent intent = null;
        if (pkgName == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return intent;
        }
        PackageManager packageManager = context.getPackageManager();
        // null when the package has no launch intent or is not installed.
        intent = packageManager.getLaunchIntentForPackage(pkgName);
        for (int i = 0; i < 10; i++) {}
        return intent;
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Goes through startActivitySafely so that a missing settings screen does not throw to the
        // caller.
        startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns true only when startActivity returned without throwing. Any exception is logged and
     * gives false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean bStarted = false;
        try {
            context.startActivity(intent);
            bStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return bStarted;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bStarted;
    }

    /**
     * 安装APK
     */
    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        // Uses the application context, which is why createInstallIntent sets
        // FLAG_ACTIVITY_NEW_TASK. If the file was not usable, the intent has no data and the start
        // may fail, which gives false.
        boolean start = AppUtils.startActivitySafely(context.getApplicationContext(), intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return start;
    }

    public static Intent createInstallIntent(Context ctx, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // The read grant lets the activity that receives the intent open a content URI that this
        // app supplies.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (ctx != null && file.exists() && file.isFile()) {
            Uri uri = null;
            // A content URI from FileProvider is used when both the target SDK and the device are
            // at level 24 or higher, because a file URI passed to another app fails under those
            // conditions. The authority is the package name plus the decoded suffix, and it must
            // match a FileProvider declared for this app.
            if (ctx.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + StringDecoder.decode(""), file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return intent;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return intent;
    }

    /**
     * 通过Intent打开Web链接
     *
     * @param context       上下文
     * @param schemeWebLink 手机中的Intent的链接
     */
    public static boolean gotoBrowser(Context context, String schemeWebLink) {
        boolean webStarted = false;

        // A null link returns false. A start that throws is caught, so the result is true only
        // when the activity actually started.
        if (schemeWebLink == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        Uri uri = Uri.parse(schemeWebLink);
        if (uri != null) {
            Intent in = new Intent(StringDecoder.decode(""), uri);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(in);
                webStarted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return webStarted;
    }

    /**
     * 得到当前设备上所有非系统APP的应用包名列表
     */
    public static List<String> getAllInstallPackage(Context context) {
        // Returns null for a null context, and otherwise a list that may be empty.
        if (context == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packNameList = new ArrayList<String>();
        for (PackageInfo packageInfo : packages) {
            // Keeps packages whose FLAG_SYSTEM bit is clear. Preinstalled apps, including updated
            // ones that still carry the flag, are left out.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packNameList.add(packageInfo.packageName);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return packNameList;
    }

}
