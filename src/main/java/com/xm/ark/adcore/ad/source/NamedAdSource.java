/*
 * Ad source whose type string is fixed by its constructor. It has no init work, never caches and
 * never counts as video, and isReady stays false until something calls initSucceed.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 类型由构造参数指定的广告源
 */
public class NamedAdSource extends AdSource {
    /**
     * Set once and returned as given, so a null passed in comes back from getSourceType.
     */
    private String sourceType;

    public NamedAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        String sourceType1 = sourceType;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType1;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        
    }
    @Override
    public boolean isVideoAd(int action){
        long lsize = 1024*1024*64;
        if (lsize>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
    /**
     * False for every request type, unlike AdSource's default of true.
     */
    @Override
    public boolean canCache(int adRequestType) {
        long lsize = 1024*1024*64;
        if (lsize>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
