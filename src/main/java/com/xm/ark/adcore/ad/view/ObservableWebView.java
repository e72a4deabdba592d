/*
 * Extends the DSBridge DWebView so that each scroll change goes to an optional callback. A touch
 * that lifts within the system touch slop of where it went down becomes a call to an optional
 * click listener. The web view's own touch handling still runs for every event, so page taps and
 * scrolls work as usual.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import wendu.dsbridge.DWebView;

/**
 * The bridge WebView of the SDK's web containers: reports its scrolling and a tap on the page to its host.
 */
public class ObservableWebView extends DWebView {

    public interface OnScrollChangedCallback {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    private View.OnClickListener customClickListener;

    private float downX;

    private float downY;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        customClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && customClickListener != null) {
            // Touch slop is the system's scaled distance below which movement is not a scroll.
            // Both axes must stay under it, so a drag is not reported as a tap. No time limit
            // applies, so a long press that stays still also counts.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                customClickListener.onClick(this);
            }
        }
        // Returns DWebView's result whether or not the click listener ran.
        return super.onTouchEvent(event);
    }
}
