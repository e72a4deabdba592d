/*
 * Decides once per process where the detection list should jump to its end. setPosition stores and
 * locks the first position other than -1. scrollIfNeeded then smooth-scrolls to the last item when
 * progress reaches the row after the stored position.
 */
package com.xm.wifi.safedetect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：使用单例模式保证，非-1状态下只有一个recyclerView的 position 可以来控制滑动的效果
 */
public class ScrollHelper {
    private static ScrollHelper instance;
    private static int lastPosition = -1;
    /**
     * Never reset once true; with one shared instance, the first stored position also holds for
     * later screens.
     */
    private boolean positionLocked = false;

    public static ScrollHelper getInstance() {
        if (instance == null) {
            instance = new ScrollHelper();
        }
        return instance;
    }

    public ScrollHelper setPosition(int position) {
        if (-1 == position) {
            return this;
        }
        if (positionLocked) {
            return this;
        }
        positionLocked = true;
        lastPosition = position;
        return this;
    }

    public void scrollIfNeeded(int position, RecyclerView recyclerView, int dataSize) {
        if (-1 == lastPosition) {
            return;
        }
        // Does nothing when the stored position equals the item count.
        if (lastPosition == dataSize) {
            return;
        }

        int oneTop = lastPosition + 1;
        if (position == oneTop) {
            recyclerView.smoothScrollToPosition(dataSize - 1);
        }
    }
}
