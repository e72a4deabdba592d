package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that shows an image or animated GIF from an address.
 */
public class SceneGifView extends ImageView {

    public SceneGifView(Context context) {
        super(context);
    }

    public SceneGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
