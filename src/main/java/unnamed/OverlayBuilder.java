/*
 * Builder contract for an overlay view. Each setter returns the builder so calls can chain, scale
 * is annotated to the range 1 to 10, and getLayout returns a non-null ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface OverlayBuilder {

    /**
     * 设置缩放值
     */
    OverlayBuilder setScale(@FloatRange(from = 1, to = 10) float scale);

    /**
     * 获取当前view
     */
    @NonNull
    ViewGroup getLayout();

    OverlayBuilder setCancelable(boolean cancelable);

    OverlayBuilder setDraggable(boolean draggable);
}
