package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Zero means not yet read or the last read failed. getStatusBarHeightPx retries while this
     * stays at or below zero.
     */
    private static int cachedStatusBarHeight;

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The translucent flag must be cleared, because while it is set
                    // setStatusBarColor has no visible effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // The layout flags let content extend under the status bar. LIGHT_STATUS_BAR
                    // asks for dark icons on the coloured bar.
                    window.getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    // Without this flag the window does not draw the bar background, and the
                    // colour set next would not show.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 设置状态栏透明
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    /**
     * When statusFontLight is true, LIGHT_STATUS_BAR is left off so icons stay light. When it is
     * false, the flag is added to request dark icons.
     */
    public static void setLightStatusBar(Activity activity, boolean statusFontLight) {
        if (activity != null) {
            Window w = activity.getWindow();
            if (w != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    //设置状态栏背景为透明
                    if (statusFontLight) {
                        w.getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        w.getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        // ROM类型为5时另行设置状态栏浅色模式
                        if (DeviceHelper.getRomType() == 5) {
                            // This runs in addition to the system flag above, not instead of it,
                            // and only when statusFontLight is false.
                            StatusBarHelper.setStatusBarLightMode(activity, true);
                        }
                    }
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A transparent bar lets the content laid out underneath by the fullscreen
                    // flags show through.
                    w.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 设置状态栏透明
                    w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    public static int getStatusBarHeightDp(Resources resources) {
        // The conversion rounds to nearest: 66 px at density 2.75 gives 24 dp.
        return ScreenMetrics.pxToDp(getStatusBarHeightPx(resources));
    }

    public static int getStatusBarHeightPx(Resources resources) {
        // A null resources argument skips the lookup and returns the cached value, which is 0 if
        // nothing was read yet.
        if (cachedStatusBarHeight <= 0 && resources != null) {
            try {
                // The class is loaded by a decoded name and instantiated. A public field on it
                // holds a resource id, which is parsed and then resolved to a pixel size.
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                // A failure leaves the cache unchanged, so it stays at 0 and the next call tries
                // again.
                e.printStackTrace();
            }
        }

        return cachedStatusBarHeight;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        // Below KitKat this returns 0 without touching the cache or the reflective lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }

        return getStatusBarHeightPx(resources);
    }

}
