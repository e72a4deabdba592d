/*
 * Extends EntryDataSet with what a chart renderer needs to draw an icon at each entry value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * 可以将图标绘制在图表中的值上的数据集的接口。
 */
public interface IconDataSet<T extends Entry> extends EntryDataSet<T> {

    /**
     * 如果该数据集中的图标应该被绘制，返回 true。
     */
    boolean isDrawIcons();

    int getIconPadding();

    /**
     * 获取可绘制图标。
     */
    Drawable getIcon();

    /**
     * Size and colour accompany the Drawable from getIcon when an icon is drawn.
     */
    float getIconSize();

    int getIconColor();

}
