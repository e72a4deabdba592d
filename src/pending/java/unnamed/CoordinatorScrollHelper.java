/*
 * Reports app-bar collapse state for a CoordinatorLayout. When the given view is one, the host's
 * controller is disabled and every direct AppBarLayout child gets an offset listener that passes
 * two booleans to the callback. Any Throwable on the way is swallowed, so a failure leaves the
 * listeners partly attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBar滚动辅助类
 */
public class CoordinatorScrollHelper {

    public static void bindAppBarListeners(View childView, CoordinatorHost coordinatorHost, final OffsetCallback offsetCallback){

        try {
            // A view that is not a CoordinatorLayout returns before the host's controller is
            // touched.
            if (!(childView instanceof CoordinatorLayout)) {
                return;
            }

            coordinatorHost.getController().setEnabled(false);

            addOffsetListeners((ViewGroup) childView, offsetCallback);


        }catch (Throwable e){
        }

    }


    private static void addOffsetListeners(ViewGroup childView,final OffsetCallback offsetCallback) {
        int childCount = childView.getChildCount();
        // Only direct children are checked, walked from last to first; each AppBarLayout found
        // gets its own listener.
        for (int i = childCount - 1; i >= 0; i--) {
            View child = childView.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(
                        new AppBarLayout.OnOffsetChangedListener() {

                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                final int totalScrollRange = appBarLayout.getTotalScrollRange();
                                // Offsets are zero or negative while collapsing. Example with
                                // totalScrollRange 300: offset 0 gives isZero true and isMin
                                // false, while offset -300 gives isZero false and isMin true.
                                boolean isZero = offset >= 0;
                                boolean isMin = totalScrollRange + offset <= 0;
                                offsetCallback.onAppBarOffsetChanged(isZero, isMin);
                            }
                        });
            }
        }
    }


}
