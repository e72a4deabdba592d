/*
 * Ad source with no SDK to start: it marks itself ready on construction, allows caching and never
 * counts as video.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

public class EnabledAdSource extends AdSource {

    /**
     * Calling initSucceed here makes isReady true as soon as the object exists, before init, which
     * does nothing, is ever called.
     */
    public EnabledAdSource() {
        // 无SDK初始化，直接可用
        initSucceed();
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }


    @Override
    public void init(Context context, SceneAdParams adParams) {
    }

    @Override
    public boolean isVideoAd(int action){
        long lsize = 1024*1024*64L;
        if (lsize>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Returns true for every request type, whatever the device brand.
     */
    @Override
    public boolean canCache(int adRequestType) {
        String brand = Build.BRAND;
        if (brand.equals("noah")) {
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return true;
    }
}
