/*
 * Rebuilds offsetMatrix so chart coordinates start at the content origin, with the x axis
 * optionally flipped.
 */
package unnamed;

/**
 * @Description 镜像
 */
public class MirrorTransformer extends ShapeTransformer {

    public MirrorTransformer(ShapeAttrs mAttrs) {
        super(mAttrs);
    }

    @Override
    public void setMirrored(boolean reverseX) {

        offsetMatrix.reset();
        if (!reverseX) {
            offsetMatrix.postTranslate(attrs.getOffsetLeft(), attrs.getHeight() - attrs.getOffsetBottom());
        } else {
            // x maps to (width − offsetRight) − x; with width 100 and offsetRight 10, x = 0 lands
            // at 90.
            offsetMatrix.setTranslate(-(attrs.getWidth() - attrs.getOffsetRight()), attrs.getHeight() - attrs.getOffsetBottom());
            offsetMatrix.postScale(-1, 1);
        }
    }
}
