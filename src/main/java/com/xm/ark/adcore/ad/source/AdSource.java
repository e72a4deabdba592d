/*
 * Base for an ad source: subclasses give their type and init work. The base keeps a volatile ready
 * flag that initSucceed sets, initFailed clears and isReady reads. The caching, video and version
 * queries return fixed defaults that subclasses may override.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

public abstract class AdSource {
    /**
     * Defaults to true and is protected so subclasses can change it.
     */
    protected boolean needHandleActivityStart = true;

    /**
     * 广告源是否可用
     */
    private volatile boolean ready;


    /**
     * Falls back to getSourceType, since setRealSourceType below stores nothing in this base.
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    /**
     * 广告源类型
     */
    public abstract String getSourceType();

    /**
     * 初始化
     */
    public abstract void init(Context context, SceneAdParams adParams);

    /**
     * 广告是否能够缓存
     */
    @Deprecated
    public boolean canCache(int adRequestType) {
        return true;
    }

    /**
     * 是否是视频广告
     */
    @Deprecated
    public boolean isVideoAd(int action){
        return false;
    }

    /**
     * 更新个性化开关
     */
    public void personalEnable(boolean enable) {
        String message = getSourceType() + StringDecoder.decode("");
    }

    public void setRealSourceType(String realSourceType) {

    }

    /**
     * 广告源是否可用
     *
     * @return 是否可用
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Only subclasses can mark failure, while initSucceed is public.
     */
    protected void initFailed() {
        ready = false;
    }

    public void initSucceed() {
        ready = true;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }


    public void initWhenActivityStart(Activity activity) {

    }
}
