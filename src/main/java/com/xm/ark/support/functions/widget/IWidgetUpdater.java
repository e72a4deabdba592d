package com.xm.ark.support.functions.widget;

/**
 * Updates the widget's views with new data.
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
