/*
 * A mutable bag of per-worker display settings with plain getters and setters, and no validation.
 * Every field starts at the Java default except useCache, which starts true.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.ICusStyleRenderFactory;

import org.json.JSONObject;

/**
 * How one {@code AdWorker} shows its ad: the container of banner and feed ads, the scene, the statistics data that
 * goes with each event, and the cache and display switches.
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private ICusStyleRenderFactory cusStyleRenderFactory;
    /**
     * The object reference is stored as given, so later changes made to that JSONObject are seen
     * through the getter.
     */
    private JSONObject eventDataJsonObject;
    private String adScene;
    private boolean disPlayMarquee;
    private boolean shouldShowTTSplashAnim;
    /**
     * Starts true, so a new instance uses the cache unless setUseCache(false) is called.
     */
    private boolean useCache = true;
    private boolean forceCache;
    /**
     * This is 0 until setHeight is called. No unit or range is checked.
     */
    private int height;
    private boolean enableMTrack;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    /** Drops the statistics data of the last show. */
    public void resetEventDataJsonObject() {
        // After this call, getEventDataJsonObject returns null until a new object is set.
        eventDataJsonObject = null;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
    }

    public ICusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(ICusStyleRenderFactory cusStyleRenderFactory) {
        // Stored as given and may be null.
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }
}
