/*
 * Lets an item report which integer view type should display it.
 */
package com.obraren.tool.ui.recylerview;

public interface MultiTypeItem {
    /**
     * 返回该ItemViewType
     */
    int getItemType();
}
