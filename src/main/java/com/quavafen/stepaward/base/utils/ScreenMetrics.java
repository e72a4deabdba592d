package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

/**
 * 获取屏幕尺寸的工具类
 */
public class ScreenMetrics {

    /**
     * Starts at 1 so dp and px conversions are an identity mapping if neither the static block nor
     * init has set a real density.
     */
    public static float density = 1f;

    public static float scaledDensity;

    public static int screenWidth;

    public static int screenHeight;

    /**
     * Kept as the fallback when ViewConfiguration cannot be read in init.
     */
    public static int touchSlop = 15;

    public static int screenOrientation;

    private static float heightScale = 1;

    private static float widthScale = 1;

    static {
        // Runs at class load, so dpToPx gives device-correct values even before init is called.
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    public static void ensureInitialized(Context context) {
        // The flag is set only after a usable Context is seen, so a call with a null Context
        // leaves it false and a later call retries.
        if (!initialized) {
            init(context);
        }
    }

    private static boolean initialized = false;
    public static int densityDpi;

    /**
     * dp值转为px
     *
     * @param dp dp值
     * @return 对应px值
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    public static void init(Context context) {

        if (context != null && context.getResources() != null) {
            initialized = true;

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            boolean isLandscape = screenWidth > screenHeight;
            // The 480 by 800 reference size is swapped for landscape so the long side is always
            // compared with 800.
            int baseWidth = isLandscape ? (800) : 480;
            int baseHeight = isLandscape ? 480 : 800;

            // Both operands are int, so the quotient is whole before widening: 1080 / 480 stores
            // 2.0.
            widthScale = screenWidth / baseWidth;
            heightScale = screenHeight / baseHeight;

            // 获取失败时保留默认值
            try {
                ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
                if (viewConfiguration != null) {
                    touchSlop = viewConfiguration.getScaledTouchSlop();
                }
            } catch (Error ignore) {

            }

            // Must run after screenWidth and screenHeight are set, because the navigation bar
            // sizes are differences from them.
            initRealSize(context);
        }
    }

    private static int realWidth;

    private static int realHeight;

    private static int navigationBarWidth;

    private static int navigationBarHeight;

    private static Class displayClass;

    private static void initRealSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode("")))
                    .getDefaultDisplay();
            try {
                // The reflected class is cached in a static field, so the lookup happens only once
                // per process.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));
                }

                Point point = new Point();
                // The reflected method fills point with the display size. Subtracting the metrics
                // size gives the bar size: for example, 2340 minus 2220 is 120.
                displayClass.getMethod(StringDecoder.decode(""), Point.class).invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                navigationBarWidth = realWidth - screenWidth;
                navigationBarHeight = realHeight - screenHeight;

            } catch (Exception e) {
                // Any reflection failure falls back to the metrics size and a zero bar height.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navigationBarHeight = 0;
            }
        }

        // Runs even when context is null, using whatever sizes are already stored.
        screenOrientation = getScreenOrientation();
    }

    /**
     * 获取屏幕方向
     */
    public static int getScreenOrientation() {
        // Returns 1 only when the real width exceeds the metrics width, as in the 2340 versus 2220
        // case. Equal widths, or a failed lookup, give 2.
        if (realWidth > screenWidth) {
            return 1;
        }

        return 2;
    }
}
