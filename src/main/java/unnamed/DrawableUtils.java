/*
 * Builds a GradientDrawable with equal rounded corners, either filled with the color or
 * transparent with an outline in that color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class DrawableUtils {

    /**
     * 创建圆角矩形背景
     *
     * @param radius      圆角半径
     * @param color       背景颜色
     * @param isSolidFill 是否按填充设置
     * @param strokeSize  边框大小
     */
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean isSolidFill, int strokeSize) {

        // Radii go as x,y pairs for the four corners, so eight equal values give four circular
        // corners.
        float[] radiusList = new float[8];
        radiusList[0] = radius;
        radiusList[1] = radius;
        radiusList[2] = radius;
        radiusList[3] = radius;
        radiusList[4] = radius;
        radiusList[5] = radius;
        radiusList[6] = radius;
        radiusList[7] = radius;

        GradientDrawable mDrawable = new GradientDrawable();

        mDrawable.setCornerRadii(radiusList);

        //判断是否按填充设置颜色
        int fillColor = isSolidFill ? color : Color.TRANSPARENT;
        mDrawable.setColor(fillColor);

        //设置边框
        int mBoderSize = isSolidFill ? 0 : strokeSize;
        // A filled drawable gets a zero-width stroke, so strokeSize only counts when isSolidFill
        // is false; for example, (8, red, false, 2) gives a transparent body with a 2px red
        // outline.
        mDrawable.setStroke(mBoderSize, color);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return mDrawable;
    }

}
