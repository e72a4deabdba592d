package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * One row of a debug page, holding a value of type T that its setting gives.
 */
public abstract class DebugModelItem<T> {

    /** The row's setting, as the page's code gives it. */
    public interface IDebugModelItemSetting {
        String showTitle();
    }

    public abstract IDebugModelItemSetting getIDebugModelItemSetting();

    /** The row's view. */
    public abstract View createView(Context context);
}
