/*
 * Page contract for a banner: createView builds a page's view, and onBind fills it with the item
 * for a position.
 */
package com.quavafen.stepaward.base.view.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * 可以设置layout文件，和组件绑定
 */

public interface BannerHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
