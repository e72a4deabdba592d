/*
 * Implementations receive the shape, its canvas parameters, screen ratio, device density and a
 * caller-supplied Paint in one call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 在給定的canvas上進行繪製
 */
public interface CanvasDrawer {

    void draw(Canvas canvas, Shape shape, CanvasParam canvasParam,
              float screenRatio, float deviceDensity,Paint paint);

}
