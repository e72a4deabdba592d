/*
 * Base for banner renderers, holding the 16:9 default ratio and a settable display ratio.
 */
package com.xm.ark.adcore.ad.view.banner_render;

public abstract class BaseBannerRender implements AdRenderer {

    public static final float DEFAULT_RATIO = 16 / 9f;

    /**
     * 轮播图指定的展示比例
     */
    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
