/*
 * Makes the activity draw its own status bar, either transparent or in a given color, sets light
 * or dark icons, and reports the bar height. Both styling methods branch on API level. From
 * Lollipop they clear the translucent flag, set layout flags and set a color. On KitKat they only
 * set the translucent flag, and below KitKat they do nothing. When dark icons are requested on a
 * device with ROM code 5 from DeviceInfo.detectRom, StatusBarHelper is also called. The height is
 * looked up by reflection and kept in a static field.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.base.utils.StatusBarHelper;

import java.lang.reflect.Field;

/**
 * Utils for status bar.
 */
public class StatusBarUtils {

    /**
     * Zero or negative means not loaded yet, so a failed lookup is tried again on the next call.
     */
    private static int statusBarHeight;

    /**
     * 设置透明状态栏及图标风格
     *
     * @param activity
     * @param isLightMode 为 true 时不使用亮色状态栏模式(白色图标)
     */
    public static void setStatusBarStyle(Activity activity, boolean isLightMode) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setStatusBarColor only takes effect once the translucent flag is cleared and
                    // the window draws system bar backgrounds.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    if (isLightMode) {
                        // 使用白色的图标
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // 使用黑色的图标
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        // detectRom rereads system properties on every call because it has no
                        // cache. StatusBarHelper is passed true here.
                        if (DeviceInfo.detectRom() == 5) {
                            StatusBarHelper.setStatusBarLightMode(activity, true);
                        }
                    }

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // KitKat has no setStatusBarColor, so a translucent status bar is the only
                    // option.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    /**
     * @param activity
     * @param color    透明或不透明
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // LIGHT_STATUS_BAR is always set here, so the icons are dark whatever color is
                    // passed. The platform ignores this flag below API 23.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    private static int loadStatusBarHeight(Resources res) {
        // Uses the same reflective lookup as DeviceInfo.getStatusBarHeight but keeps a separate
        // cache. The lookup is skipped when a positive height is cached or res is null, and the
        // method returns 0 when the lookup has never succeeded.
        if (statusBarHeight <= 0 && res != null) {
            Class<?> c = null;
            Object obj = null;
            Field field = null;
            int x = 0;
            try {
                c = Class.forName(StringDecoder.decode(""));
                obj = c.newInstance();
                field = c.getField(StringDecoder.decode(""));
                x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Resources res) {
        int statusBarHeight = 0;
        // Below KitKat, returns 0 without any lookup. This matches the styling methods, which
        // change nothing on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = loadStatusBarHeight(res);
        }
        return statusBarHeight;
    }
}
