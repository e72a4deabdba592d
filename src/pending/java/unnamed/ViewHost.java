/*
 * Describes a host view that can be dragged and scrolled. It exposes its outer and content views,
 * reports whether it is dragging or enabled, takes touch and scroll input, and is told when views
 * are swapped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewHost {
    ValueAnimator.AnimatorUpdateListener createUpdateListener(int i);

    @NonNull
    View getContentView();

    @NonNull
    View getView();

    boolean isDragging();

    boolean isEnabled();

    void onTouchEvent(MotionEvent motionEvent);

    void onViewSwapped(CoordinatorHost coordinatorHost, View view, View view2);

    void scrollBy(int i, int i2, int i3);

    void setPaused(boolean z);

    void setViewListener(ViewEdgeChecker viewEdgeChecker);
}
