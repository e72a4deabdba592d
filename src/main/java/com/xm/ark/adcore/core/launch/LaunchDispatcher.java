/*
 * Routes a launch string through four handlers linked once when the class loads.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ActionHandler;
import unnamed.LaunchDialogHandler;
import unnamed.MainActivityLauncher;
import unnamed.SecondaryLaunchHandler;
import unnamed.WebLaunchHandler;

/**
 * 启动调度器
 */
class LaunchDispatcher {

    private static ActionHandler chain = new WebLaunchHandler();

    static {
        // Links the handlers in the order web, secondary, dialog, main activity; the static block
        // runs before launch can be called, so the links exist for the first call.
        ActionHandler launchHandler2 = new SecondaryLaunchHandler();
        chain.setNextHandler(launchHandler2);
        ActionHandler launchDialogHandler = new LaunchDialogHandler();
        launchHandler2.setNextHandler(launchDialogHandler);
        ActionHandler launchMainHandler = new MainActivityLauncher();
        launchDialogHandler.setNextHandler(launchMainHandler);
    }

    /**
     * 处理启动
     */
    public static boolean launch(Context context, String invokeMethod) {
        // Only the head of the chain is called here, and its boolean is returned.
        boolean result = chain.doLaunch(context, invokeMethod);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
