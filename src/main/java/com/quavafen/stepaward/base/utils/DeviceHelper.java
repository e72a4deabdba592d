/*
 * Reads device state: whether a network is connected and of which kind, the status bar height, and
 * a ROM category guessed from system properties. Framework internals are reached by reflection on
 * decoded class, field and method names, and most failures fall back to defaults rather than
 * throwing. getStatusBarHeight keeps its result in a static cache that adjustViewHeightToStatusBar
 * reuses. getRomType reads properties through getSystemProperty from Android O on, or from a
 * properties file under the system root on earlier releases.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceHelper {
    /**
     * getRomType reads keys 1 to 11 in three groups: 1 to 3; 4 to 8, with key 5 used as a
     * substring to find inside key 4's value; and 9 to 11.
     */
    private static final String systemPropKey1 = StringDecoder.decode("");
    private static final String systemPropKey2 = StringDecoder.decode("");
    private static final String systemPropKey3 = StringDecoder.decode("");
    private static final String systemPropKey4 = StringDecoder.decode("");
    private static final String systemPropKey5 = StringDecoder.decode("");
    private static final String systemPropKey6 = StringDecoder.decode("");
    private static final String systemPropKey7 = StringDecoder.decode("");
    private static final String systemPropKey8 = StringDecoder.decode("");
    private static final String systemPropKey9 = StringDecoder.decode("");
    private static final String systemPropKey10 = StringDecoder.decode("");
    private static final String systemPropKey11 = StringDecoder.decode("");
    private static final String systemPropKey12 = StringDecoder.decode("");
    private static String networkType = "";

    /**
     * 判断当前网络是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // false when context is null or there is no active connected network. Only
        // NoSuchFieldError is caught, so other exceptions from the service lookup reach the
        // caller.
        boolean connected = false;
        if (context != null) {
            try {
                // 获取手机所有连接管理对象
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                        StringDecoder.decode(""));
                if (cm != null) {
                    // 获取NetworkInfo对象
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    //判断 NetworkInfo 对象是否为 null
                    if (networkInfo != null && networkInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return connected;
    }

    /**
     * -1 means not yet resolved. It is also what callers get when resolution fails, and resolution
     * is retried on the next call because the cache stays at -1.
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if(cachedStatusBarHeight != -1){
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return cachedStatusBarHeight;
        }
        try {
            // Reflection loads a decoded class, creates an instance and reads a public field whose
            // value is parsed as a resource id, and getDimensionPixelSize then turns that id into
            // pixels. Any exception, including a missing class or field or a non-numeric value,
            // leaves the cache at -1.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        int height = cachedStatusBarHeight;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return height;
    }


    /**
     * 通过反射读取系统属性
     *
     * @param key 属性键
     * @param def 属性默认值
     */
    private static String getSystemProperty(String key, String def) {
        String value = "";
        try {
            // Invokes a decoded static method taking (key, def) through reflection; the Class
            // object is passed as receiver, which Method.invoke ignores for static methods. Any
            // exception returns def, and on success the invoked value is returned cast to String.
            Class clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            //获取系统配置中的属性
            value = (String) method.invoke(clazz, key, def);
        } catch (Exception e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return def;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }



    /**
     * 设置视图的高度等于状态栏的高度
     */
    public static void adjustViewHeightToStatusBar(Context activity, View view) {
        // 4.4及以上版本开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Without layout params nothing changes. If the height could not be resolved, -1 is
            // assigned, which equals ViewGroup.LayoutParams.MATCH_PARENT.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = DeviceHelper.getStatusBarHeight(activity);
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public static int getRomType() {
        // Returns 1, 2, 3 or 5, because every path overwrites this starting -1.
        int romType = -1;
        // Above N_MR1, that is Android O and later, properties are read by reflection and checked
        // in this order: keys 9 to 11 give 3, keys 1 to 3 give 2, key 4 containing key 5 or keys 6
        // to 8 give 5, and anything else gives 1. The older branch checks the first two groups
        // before keys 9 to 11, so the same properties can map to different types in the two
        // branches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(getSystemProperty(systemPropKey9, ""))
                    || !TextUtils.isEmpty(getSystemProperty(systemPropKey10, ""))
                    || !TextUtils.isEmpty(getSystemProperty(systemPropKey11, ""))) {
                romType = 3;
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            } else if (!TextUtils.isEmpty(getSystemProperty(systemPropKey1, ""))
                    || !TextUtils.isEmpty(getSystemProperty(systemPropKey2, ""))
                    || !TextUtils.isEmpty(getSystemProperty(systemPropKey3, ""))) {
                romType = 2;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else if ((!TextUtils.isEmpty(getSystemProperty(systemPropKey4, "")) && getSystemProperty(systemPropKey4, "").contains(systemPropKey5)) || !TextUtils.isEmpty(getSystemProperty(systemPropKey6, ""))
                    || !TextUtils.isEmpty(getSystemProperty(systemPropKey7, "")) || !TextUtils.isEmpty(getSystemProperty(systemPropKey8, ""))) {
                romType = 5;
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            } else {
                romType = 1;
                for (int i = 0; i < 10; i++) {
                }
            }
            return romType;
        } else {
            // Loads a decoded properties file under Environment.getRootDirectory(). A property
            // counts when it is present, even if empty, unlike the TextUtils.isEmpty tests above.
            // Any failure to open or parse gives 1, and finally closes the stream and clears the
            // loaded properties.
            FileInputStream fis = null;
            Properties prop = null;
            try {
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                fis = new FileInputStream(file);
                prop = new Properties();
                prop.load(fis);
                if (prop.getProperty(systemPropKey1) != null || prop.getProperty(systemPropKey2) != null
                        || prop.getProperty(systemPropKey3) != null) {
                    romType = 2;
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                } else if ((prop.getProperty(systemPropKey4) != null && prop.getProperty(systemPropKey4).contains(systemPropKey5)) || prop.getProperty(systemPropKey6) != null
                        || prop.getProperty(systemPropKey7) != null || prop.getProperty(systemPropKey8) != null) {
                    romType = 5;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else if (prop.getProperty(systemPropKey9) != null || prop.getProperty(systemPropKey10) != null
                        || prop.getProperty(systemPropKey11) != null) {
                    romType = 3;
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                } else {
                    romType = 1;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                romType = 1;
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return romType;
    }


    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // Empty when there is no active network. Wi-Fi gets one decoded label, mobile subtypes
        // fall into two listed groups or a default label, and any other connection type gets its
        // own label. An exception keeps whatever label was set before it.
        String netType = "";
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
                    StringDecoder.decode(""));
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) { // wifi网络
                    netType = StringDecoder.decode("");
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) { // 移动网络
                    int subtype = info.getSubtype();
                    switch (subtype) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            netType = StringDecoder.decode("");
                            break;
                        default:
                            netType = StringDecoder.decode("");
                            break;
                    }
                } else {
                    netType = StringDecoder.decode("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return netType;
    }
}
