package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import unnamed.HdAdCallback;

/**
 * An interactive ("hudong") ad: its image and the page it opens; a view registered for it reports clicks.
 */
public class HdAdData {

    private final String image;

    private final HdAdCallback callback;

    public HdAdData(String image, HdAdCallback callback) {
        this.image = image;
        this.callback = callback;
    }

    public String getImage() {
        return image;
    }

    public void registerView(View view) {
        view.setOnClickListener(v -> callback.onAdClick());
    }
}
