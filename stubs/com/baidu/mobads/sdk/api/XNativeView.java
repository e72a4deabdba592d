package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.AdStandIn;

/** Stand-in for the Baidu Mobads SDK (not served by any registry; ad services are not rebuilt): the view that plays a self-rendered ad's video; here it shows the plain ad. */
public class XNativeView extends FrameLayout {

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void render() {
        removeAllViews();
        addView(AdStandIn.adView(getContext(), null), new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
