/*
 * Holds display settings shared by native-ad renders as protected fields. The setters only store
 * the values; any effect depends on a subclass reading them.
 */
package com.xm.ark.adcore.ad.view.style;

import java.util.Map;

/**
 * What every native-ad render keeps: the ad style, the display switches and the extra infos of the show.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {
    /**
     * This is 0 until setAdStyle is called. The boolean switches start false.
     */
    protected int adStyle;
    protected boolean shakeEnable;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;
    /**
     * Null until setExtraInfos is called. The given map reference is stored as is.
     */
    protected Map<String, String> extraInfos;

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }
}
