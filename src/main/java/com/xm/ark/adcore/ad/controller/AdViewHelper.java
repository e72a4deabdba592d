package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs a release step once an ad's view leaves the screen (is detached from its window).
 */
public final class AdViewHelper {

    private AdViewHelper() {
    }

    /** Runs {@code onDetach} once {@code item} (or the container, without an item) is detached. */
    public static void listenViewDetach(ViewGroup container, View item, Runnable onDetach) {
        View target = item != null ? item : container;
        if (target == null || onDetach == null) {
            return;
        }
        target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }

    /** The item was put into the container: release it once it is detached. */
    public static void attachWithCallback(ViewGroup container, ViewGroup item, Runnable onDetach) {
        listenViewDetach(container, item, onDetach);
    }

    /** The ad view sits in {@code frame}: release it once the frame is detached. */
    public static void bindViewRelease(ViewGroup frame, View adView, Runnable release) {
        listenViewDetach(frame, frame, release);
    }
}
