/*
 * Thin static wrappers that forward each status-bar or dialog-window request to the matching
 * StatusBarUtil method, so callers in this package depend on this helper rather than on
 * StatusBarUtil directly. The methods share no state and can be called in any order.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

/**
 * description ：状态栏辅助类
 */
public class StatusBarHelper {

    /**
     * 接管状态栏（实现沉浸式状态栏）
     *
     * @param context    上下文
     * @param topPadding 顶部间隔
     */
    public static void applyFadeStatusBar(Context context, View topPadding) {
        // The view is handed over together with the context; this method adds no handling of its
        // own, so any change to the view comes only from StatusBarUtil.
        StatusBarUtil.setFadeStatusBarHeight(context, topPadding);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 将对话框弄成透明的
     *
     * @param window 对话框窗口
     */
    public static void applyTranslucentDialog(Window window) {
        // The window is passed through as is, so the caller must supply the window of a dialog
        // that already exists.
        StatusBarUtil.translateDialog(window);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 启用深色状态栏（状态栏文字）
     *
     * @param activity 目标 Activity
     */
    public static void applyLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 根据资源对象来获取状态栏高度
     *
     * @param resource 资源对象
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources resource) {
        // The height comes straight from StatusBarUtil for the given Resources; nothing is cached
        // here, so each call asks again.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(resource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statusBarHeight;
    }

}
