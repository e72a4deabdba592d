/*
 * Switches the status bar between dark and light text, using reflective lookups done once in the
 * static block. setStatusBarLightMode first tries an Activity method, found by name, that takes a
 * boolean. When that method is missing, it falls back to the window. Below API 23 the window path
 * sets or clears a LayoutParams flag by reflection. From API 23 it toggles a View system UI flag
 * on the decor view and resets another LayoutParams int field to 0. Reflection failures are
 * printed and skipped.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringFog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 沉浸态状栏常用的一些工具函数
 */
public class StatusBarHelper {

    private static Method intParamMethod;

    /**
     * Stays null when Activity lacks the method, which sends setActivityLightMode to the window
     * path.
     */
    private static Method darkFontMethod;

    /**
     * Public int field of LayoutParams that setLayoutFlags reads and writes; it stays null if the
     * lookup fails.
     */
    private static Field layoutFlagsField;

    /**
     * Read from a static int field of View. If the lookup fails it stays 0, and setSystemUiFlag
     * then changes nothing.
     */
    private static int flagLightStatusBar;

    static {
        // Each lookup has its own try, so one missing member leaves the others usable.
        try {
            intParamMethod = Activity.class.getMethod(StringFog.decrypt(""), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            darkFontMethod = Activity.class.getMethod(StringFog.decrypt(""), Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringFog.decrypt(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            flagLightStatusBar = View.class.getField(StringFog.decrypt("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置浅色状态栏模式
     *
     * @param activity 需要设置的activity
     * @param bDark    true为深色字体 false 为浅色字体
     */
    public static void setStatusBarLightMode(Activity activity, boolean bDark) {
        setActivityLightMode(activity, bDark, true);
    }

    /**
     * @param useBackWay 当没找到方法时，是否改用window方式设置
     */
    private static void setActivityLightMode(Activity activity, boolean bDark, boolean useBackWay) {
        // An exception thrown inside the invoked method is printed, not rethrown. The window
        // fallback is not tried in that case, only when the method itself is absent.
        if (darkFontMethod != null) {
            try {
                darkFontMethod.invoke(activity, bDark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useBackWay) {
            setWindowLightMode(activity.getWindow(), bDark);
        }
    }

    /**
     * 依据window状态需要设置状态栏状态（背景）
     * api 23
     *
     * @param bDark  true用黑色字体对应浅色背景，false使用白色字体对应深色背景
     */
    public static void setWindowLightMode(Window window, boolean bDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 only the LayoutParams fields are changed, through setLayoutFlag; its
            // boolean result is not used here.
            setLayoutFlag(window.getAttributes(), StringFog.decrypt(""), bDark);
        } else {
            View decor = window.getDecorView();
            if (decor != null) {
                setSystemUiFlag(decor, bDark);
                // After the system UI flag is applied, the field held in layoutFlagsField is set
                // to 0. setAttributes is called only if the value actually changes.
                setLayoutFlags(window, 0x0);
            }
        }
    }

    /**
     * 通过反射按指定字段的值设置或清除布局标志
     *
     * @param expectedFiledName layoutField名称
     * @param bDark             true为深色字体 false 为浅色字体
     * @return 标志有变化时返回true
     */
    private static boolean setLayoutFlag(WindowManager.LayoutParams lp, String expectedFiledName, boolean bDark) {
        // getDeclaredField searches only the runtime class of lp, not its superclasses. Example:
        // with fieldValue 0x10 and old flags 0x01, bDark gives 0x11 and returns true. Clearing
        // gives 0x01, which is unchanged, so it returns false.
        try {
            Field layoutField = lp.getClass().getDeclaredField(expectedFiledName);
            layoutField.setAccessible(true);
            int fieldValue = layoutField.getInt(lp);
            Field layoutFieldsField = lp.getClass().getDeclaredField(StringFog.decrypt(""));
            layoutFieldsField.setAccessible(true);
            int oldFlags = layoutFieldsField.getInt(lp);
            int flags = bDark ? (oldFlags | fieldValue) : (oldFlags & (~fieldValue));
            if (oldFlags != flags) {
                layoutFieldsField.setInt(lp, flags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when the static field lookup failed.
     */
    private static void setLayoutFlags(Window window, int flags) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                int currFlags = layoutFlagsField.getInt(params);
                if (currFlags != flags) {
                    layoutFlagsField.set(params, flags);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 沉浸式状态模式设置系统ui标志，分明暗两种模式
     */
    private static void setSystemUiFlag(View decor, boolean bDark) {
        // With the flag F, bDark gives oldVis|F and otherwise clears F from oldVis.
        // setSystemUiVisibility is skipped when the value does not change.
        int oldVis = decor.getSystemUiVisibility();
        int vis = bDark ? (oldVis | flagLightStatusBar) : (oldVis & ~flagLightStatusBar);
        if (vis == oldVis) return;
        decor.setSystemUiVisibility(vis);
    }

}
