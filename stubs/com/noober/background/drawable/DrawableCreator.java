package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for BackgroundLibrary's DrawableCreator (not served by any registry): the builder members that the
 * project calls, building a {@link GradientDrawable} with the given corners, stroke, gradient or solid colour.
 */
public class DrawableCreator {

    private DrawableCreator() {
    }

    public static class Builder {
        private float[] radii;
        private float strokeWidth;
        private Integer strokeColor;
        private Integer solidColor;
        private int[] gradientColors;

        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (radii != null) {
                drawable.setCornerRadii(radii);
            }
            if (gradientColors != null) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor != null ? strokeColor : 0);
            }
            return drawable;
        }
    }
}
