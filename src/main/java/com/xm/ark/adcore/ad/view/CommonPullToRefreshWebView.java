/*
 * Wraps a full-size ObservableWebView in a frame that takes over a downward drag begun while the
 * page is at its top. It runs the refresh listener when the drag ends more than a quarter of the
 * frame's height below where it began. A refresh stays in progress until finishRefresh is called,
 * and meanwhile autoRefresh returns early and pulls are left to the web view. The OverlayBuilder
 * methods scale the frame and switch pulling on or off.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.OverlayBuilder;

/**
 * A pull-to-refresh frame around the containers' {@link ObservableWebView}: pulling the page down from its top by a
 * quarter of the frame's height starts a refresh, which the host ends.
 */
public class CommonPullToRefreshWebView extends FrameLayout implements OverlayBuilder {

    private final ObservableWebView webView;

    private OnRefreshListener refreshListener;

    private boolean refreshEnabled = true;

    private boolean loadMoreEnabled = true;

    /**
     * Set by autoRefresh and cleared only by finishRefresh; while set, the frame neither
     * intercepts pulls nor starts another refresh.
     */
    private boolean refreshing;

    /**
     * The Y of the last ACTION_DOWN seen in onInterceptTouchEvent; onTouchEvent measures the pull
     * from it.
     */
    private float downY;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    /** Starts a refresh. */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Finishes the refresh. */
    public void finishRefresh() {
        refreshing = false;
    }

    /** Enables or disables pulling to refresh. */
    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Enables or disables loading more at the bottom. */
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Sets what a refresh runs. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture only on a move below downY with the page at its top. From then on
            // the frame's onTouchEvent gets the rest of the gesture, and the web view receives a
            // cancel.
            return refreshEnabled && !refreshing && webView.getScrollY() == 0 && event.getY() > downY;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a frame 1600 pixels high, the finger must lift more than 400 pixels below where it
        // went down; a shorter pull does nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > getHeight() / 4f) {
            autoRefresh();
        }
        // Consumes every event so the frame keeps receiving the gesture up to ACTION_UP.
        return true;
    }

    @Override
    public OverlayBuilder setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public OverlayBuilder setCancelable(boolean cancelable) {
        return this;
    }

    @Override
    public OverlayBuilder setDraggable(boolean draggable) {
        // Dragging the overlay maps to pull-to-refresh, so setDraggable(false) stops the frame
        // from intercepting pulls.
        setEnableRefresh(draggable);
        return this;
    }
}
