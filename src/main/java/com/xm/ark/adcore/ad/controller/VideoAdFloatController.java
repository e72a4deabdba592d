/*
 * Deprecated singleton whose constructor ignores its context and whose tip methods do nothing with
 * their arguments.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

/**
 * 类描述：已废弃，方法均不做任何事
 */
@Deprecated
public class VideoAdFloatController {


    private static volatile VideoAdFloatController sIns;

    private VideoAdFloatController(Context appContext) {
    }


    /**
     * Double-checked locking yields one shared instance; since the constructor keeps nothing, the
     * context passed has no effect.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sIns;
    }

    /**
     * Accepts the text but shows nothing.
     */
    public void showTip(String text) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void hideTip() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
