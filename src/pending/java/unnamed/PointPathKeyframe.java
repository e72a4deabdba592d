/*
 * Wraps a PointF keyframe and, when its start and end points differ, builds a Path between them
 * from the keyframe's two control points. The constructor copies the values, interpolator and
 * frame range from the given keyframe and builds the path once; getPath returns it, or null if
 * none was built.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PointPathKeyframe extends BaseKeyframe<PointF> {
    private final BaseKeyframe<PointF> keyframe;
    @Nullable
    private Path path;

    public PointPathKeyframe(com.airbnb.lottie.o0oo0o composition, BaseKeyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;

        // The path is built once here; updatePath can be called again to rebuild it.
        updatePath();
    }

    // 起止点不同时才生成路径
    public void updatePath() {
        // Points are compared by coordinates through PointF.equals(x, y).
        boolean equalStartAndEndValue =
                //noinspection ConstantConditions
                startValue != null && endValue != null &&
                        startValue.equals(endValue.x, endValue.y);
        // A missing end value or identical points leave path as it was, null if never built, so
        // getPath callers must handle null.
        if (endValue == null || equalStartAndEndValue) {
            return;
        }

        path = KeyframePathUtils.createPath(
                startValue,
                endValue,
                keyframe.pathControlPoint1,
                keyframe.pathControlPoint2);
    }

    @Nullable
    Path getPath() {
        return path;
    }
}
