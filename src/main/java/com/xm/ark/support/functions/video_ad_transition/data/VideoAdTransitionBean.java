/*
 * Serializable data holder for one video-ad transition step. It carries the ad request, a tips
 * text, a coin amount and a flag for showing the dialog content. Besides plain getters and setters
 * it has one derived value, the ad id, which it reads from the request.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the held request, so a non-null request whose class is
 * not Serializable makes writeObject throw NotSerializableException.
 */
public class VideoAdTransitionBean implements Serializable {
    private SceneAdRequest mAdRequest;
    private String tips;
    private int coin;
    /**
     * Starts as true, so a bean whose setter is never called shows the dialog content; coin starts
     * at 0 and the other fields start as null.
     */
    private boolean isShowDialogContent = true;

    /**
     * Gets its result from the held request rather than from a field of its own, so it is null
     * until setAdRequest has been given a non-null request.
     */
    public String getAdId() {
        String string = null;
        if (mAdRequest != null) {
            string = mAdRequest.getAdProductId();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    public SceneAdRequest getAdRequest() {
        SceneAdRequest sceneAdRequest = mAdRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneAdRequest;

    }

    public void setAdRequest(SceneAdRequest mAdRequest) {
        this.mAdRequest = mAdRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getTips() {
        for (int i = 0; i < 10; i++) {
            ;
        }
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    public int getCoin() {
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public boolean isShowDialogContent() {
        boolean isShowDialogContent = this.isShowDialogContent;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isShowDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        this.isShowDialogContent = showDialogContent;
        for (int i = 0; i < 10; ) {
            i++;
        }
    }
}
