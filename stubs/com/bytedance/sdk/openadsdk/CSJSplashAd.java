package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): a splash ad. Shown in a container, it stays until its countdown is over
 * ({@link AdStandIn#SPLASH_MILLIS}) and then closes; a tap on it is a click. It never offers the small "click eye"
 * view, so that listener is kept but not called.
 */
public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClose();

        void onSplashClickEyeClick();
    }

    /** Close type: the countdown is over. */
    private static final int CLOSE_COUNT_DOWN_OVER = 2;
    /** Interaction type of an ad that opens a page. */
    private static final int TYPE_PAGE = 2;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private boolean closed;

    CSJSplashAd(Context context) {
        splashView = AdStandIn.adView(context, () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return TYPE_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        AdStandIn.detach(splashView);
        container.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        AdStandIn.postDelayed(() -> {
            if (!closed) {
                closed = true;
                AdStandIn.detach(splashView);
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER);
                }
            }
        }, AdStandIn.SPLASH_MILLIS);
    }

    /** Shows the splash view again, small, in the container. */
    public void showSplashClickEyeView(ViewGroup container) {
        AdStandIn.detach(splashView);
        container.addView(splashView);
    }
}
