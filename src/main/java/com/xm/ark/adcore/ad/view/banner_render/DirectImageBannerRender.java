/*
 * Shows the first image URL of a native ad in a caller-supplied ImageView using Universal Image
 * Loader, without resizing any view or retrying.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 轮播图的差异化渲染处理（bitmap形式）
 */
public class DirectImageBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public DirectImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public void render(NativeAd<?> nativeAd) {
        if (imageView == null) {
            return;
        }
        List<String> imageUrlList = nativeAd.getImageUrlList();
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }
        // displayImage binds the load to imageView, so the loader puts the bitmap into it; only
        // the first URL is used and a later call for the same view replaces the pending one.
        ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageOptionUtils.getDefaultOption());
    }
}
