/*
 * Sends a launch string to a single WebLaunchHandler shared by every call; no next handler is
 * attached here, so its doLaunch result is returned as is.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.ActionHandler;
import unnamed.WebLaunchHandler;

/**
 * 处理原动作 2
 */
class HandleDoLaunch2 {
    
    private static ActionHandler sLaunchHandle = new WebLaunchHandler();
    
    public static boolean launch(Context context, String method){
        boolean result = sLaunchHandle.doLaunch(context, method);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
