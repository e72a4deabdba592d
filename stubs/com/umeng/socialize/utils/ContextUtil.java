package com.umeng.socialize.utils;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the Umeng share SDK's ContextUtil (not served by any registry): only the package-name look-up that the
 * traffic screens call, answered from the running application (through utilcode's {@link Utils#getApp()}).
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
