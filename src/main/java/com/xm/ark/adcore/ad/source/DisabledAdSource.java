/*
 * Ad source stub that always reports itself ready, yet refuses caching and never counts as video;
 * its init does nothing.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

public class DisabledAdSource extends AdSource {
    @Override
    public String getSourceType() {
        String res = StringDecoder.decode("");
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return res;
    }


    /**
     * Always true, ignoring the ready flag that initSucceed and initFailed set in AdSource.
     */
    @Override
    public boolean isReady() {
        for (int i = 0; i < 10; i++) {

        }
        return true;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
    }

    /**
     * Returns false for every request type, the opposite of AdSource's default.
     */
    @Override
    public boolean canCache(int adRequestType) {
        long lsize = 1024*1024*64;
        if (lsize>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int action){
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
