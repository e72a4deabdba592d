/*
 * Caches display metrics in static fields: init fills them once from the context's DisplayMetrics
 * and ViewConfiguration, then initRealSize reads the full display size by reflection and derives
 * the system bar size and an orientation code. dp2px and px2dp read the cached density, so they
 * use the default 1.0 until initialization has run. All state is static and unsynchronized, so it
 * holds the last values written.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class ScreenUtils2 {
    private static Class displayClass = null;
    public static int screenWidth;
    private static int realWidth;
    public static int screenHeight;
    private static int realHeight;
    public static float density = 1.0F;
    public static int densityDpi;
    public static float scaledDensity;
    public static int touchSlop = 15;
    private static float widthScale = 1.0F;
    private static float heightScale = 1.0F;
    private static int navBarHeight = 0;
    private static int navBarWidth = 0;
    public static int orientation;
    private static boolean initialized;


    /**
     * initialized is set only inside initScreenInfo when the context and its resources exist, so a
     * null context leaves it false and a later init retries; calling initScreenInfo directly
     * refreshes every time.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initScreenInfo(context);
    }

    public static int px2dp(float value) {
        // Adding 0.5 before the cast rounds positive values to nearest: 50px at density 3.0 is
        // 16.67 + 0.5, giving 17.
        int result = (int) (value / density + 0.5F);
        return result;
    }

    public static void initScreenInfo(Context context) {
        if (context != null && context.getResources() != null) {
            initialized = true;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            short baseScreenHeight;
            short baseScreenWidth;
            // The reference size is 800x480 in landscape and 480x800 otherwise.
            if (screenWidth > screenHeight) {
                baseScreenWidth = 800;
                baseScreenHeight = 480;
            } else {
                baseScreenWidth = 480;
                baseScreenHeight = 800;
            }

            // Both operands are int, so the division truncates before widening: 1080 / 480 stores
            // 2.0.
            widthScale = screenWidth / baseScreenWidth;
            heightScale = screenHeight / baseScreenHeight;

            try {
                // Errors from ViewConfiguration are swallowed, leaving touchSlop at the default 15
                // or its previous value.
                ViewConfiguration configuration = ViewConfiguration.get(context);
                if (configuration != null) {
                    touchSlop = configuration.getScaledTouchSlop();
                }
            } catch (Error e) {
            }

            initRealSize(context);
        }
    }

    private static void initRealSize(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(StringDecoder.decode(""));

            Display display = windowManager.getDefaultDisplay();

            try {
                // 通过反射获取Display的真实尺寸
                if (displayClass == null) {
                    // The class reference is cached in a static field so later calls skip the
                    // lookup.
                    displayClass = Class.forName(StringDecoder.decode(""));
                }

                Method getRealMetrics = displayClass
                        .getMethod(StringDecoder.decode(""), Point.class);
                Point point = new Point();
                // The reflected method fills the Point with the full display size; real minus
                // usable size gives the system bars, e.g. a real height of 2400 and a usable 2280
                // give 120.
                getRealMetrics.invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;

                // 计算目前的SystemBar的宽度和高度
                navBarWidth = realWidth - screenWidth;
                navBarHeight = realHeight - screenHeight;
            } catch (Exception e) {
                // 获取失败时直接使用屏幕的宽度和高度
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            }
        }

        // Orientation is recomputed even for a null context, from whatever sizes are cached.
        orientation = getOrientation();
    }

    public static int dp2px(float value) {
        // Rounds like px2dp: 10dp at density 2.75 is 27.5 + 0.5, giving 28.
        int result = (int) (value * density + 0.5F);
        return result;
    }

    public static int getOrientation() {
        // 真实宽度大于屏幕宽度时返回1，否则返回2
        if (realWidth > screenWidth) {
            return 1;
        } else {
            return 2;
        }
    }
}
