package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * Keeps the CSJ splash ad that is shown with its small "click eye" view, and shrinks the splash view towards it.
 */
public class SplashClickEyeHelper {
    /** How long the splash view takes to shrink, in milliseconds. */
    private static final int ANIMATION_MILLIS = 300;
    /** The size of the click-eye view, as a share of the splash view's size. */
    private static final float CLICK_EYE_SCALE = 0.3f;

    private static final SplashClickEyeHelper INSTANCE = new SplashClickEyeHelper();

    private CSJSplashAd splashAd;
    private SoftReference<View> splashView;
    private SoftReference<View> decorView;
    private boolean clickEyeReady;

    public interface AnimationCallback {
        void onAnimationStart(int animationMillis);

        void onAnimationEnd();
    }

    private SplashClickEyeHelper() {
    }

    public static SplashClickEyeHelper getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = new SoftReference<>(splashView);
        this.decorView = new SoftReference<>(decorView);
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    public void setClickEyeReady(boolean clickEyeReady) {
        this.clickEyeReady = clickEyeReady;
    }

    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeReady = false;
    }

    /** Shrinks the splash view towards the container's bottom right corner, then tells the callback. */
    public void startClickEyeAnimation(final View splash, ViewGroup container, final AnimationCallback callback) {
        if (splash == null || container == null) {
            return;
        }
        splash.setPivotX(splash.getWidth());
        splash.setPivotY(splash.getHeight());
        if (callback != null) {
            callback.onAnimationStart(ANIMATION_MILLIS);
        }
        splash.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).setDuration(ANIMATION_MILLIS)
                .withEndAction(() -> {
                    if (callback != null) {
                        callback.onAnimationEnd();
                    }
                }).start();
    }
}
