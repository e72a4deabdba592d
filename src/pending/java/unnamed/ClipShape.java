/*
 * Fills or draws into a path-shaped region of a canvas for subclasses, using the paint and bounds
 * fields from BaseShape. On API 18 and above it clips the canvas to the path. Below that, colour
 * fills fall back to drawing the path with the shared paint, and drawable fills throw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class ClipShape extends BaseShape {
    public ClipShape(ShapeConfig config, ShapeAttrs attrs) {
        super(config, attrs);
    }

    private boolean supportsClip() {
        return SdkVersion.getSdkInt() >= 18;
    }

    protected void fillPathWithAlpha(Canvas canvas, Path path, int color, int alpha) {
        // Keeps the RGB bits and replaces alpha, e.g. colour 0xFF336699 with alpha 0x80 gives
        // 0x80336699; alpha must be 0 to 255, or its high bits are shifted out.
        int withAlpha = (color & 0x00FFFFFF) | (alpha << 24);
        if (supportsClip()) {
            int saved = 0;
            {
                saved = canvas.save();
            }
            canvas.clipPath(path);
            canvas.drawColor(withAlpha);
            canvas.restoreToCount(saved);
        } else {
            // The shared paint's style and colour are restored afterwards, so later drawing with
            // it is unchanged.
            Paint.Style saved = paint.getStyle();
            int savedColor = paint.getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha);
            canvas.drawPath(path, paint);
            paint.setColor(savedColor);
            paint.setStyle(saved);
        }

    }

    protected void clipDrawable(Canvas canvas, Path path, Drawable drawable) {
        if (supportsClip()) {
            final int saved = canvas.save();
            canvas.clipPath(path);
            // The drawable is sized to the shape's bounds, with each edge truncated to int by the
            // cast.
            drawable.setBounds((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
            drawable.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            throw new RuntimeException(
                    "Fill-drawables not (yet) supported below API level 18, " +
                            "this code was run on API level " +
                            SdkVersion.getSdkInt() +
                            ".");
        }

    }
}
