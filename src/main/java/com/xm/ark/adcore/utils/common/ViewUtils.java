/*
 * Static-only helpers: show and hide switch visibility between VISIBLE and GONE, and removeParent
 * detaches a view through its parent ViewGroup.
 */
package com.xm.ark.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Shows, hides and detaches views; a null view is left alone.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void removeParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        // With no parent, or a parent that is not a ViewGroup, nothing is removed.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
