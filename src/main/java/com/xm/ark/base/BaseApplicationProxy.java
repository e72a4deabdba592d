/*
 * Static holder for the Application object. init must be called before getContext, which then
 * returns the application context.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

/**
 * application 代理
 */
public class BaseApplicationProxy {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        // Calling getContext before init throws IllegalStateException instead of returning null.
        if (sApplication == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        Context context = sApplication.getApplicationContext();
        for (int i = 0; i < 10; i++) {}
        return context;
    }
}
