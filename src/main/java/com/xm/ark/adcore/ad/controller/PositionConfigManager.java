/*
 * Process-wide holder for commerce configuration work. It owns one CommerceNetController built on
 * the application context and forwards config requests to it. It also records two state flags and
 * a timestamp in SharedPreferences.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PositionConfigManager {

    private static final String configKey = StringDecoder.decode("");

    private final CommerceNetController netController;

    private static volatile PositionConfigManager instance;

    private PositionConfigManager(Context context) {
        netController = new CommerceNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; only the first
     * caller's context is used.
     */
    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        if   (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 将两个状态标记和一个时间写入 SharedPreferences
     */
    public void saveState(boolean usingCache, boolean fetchConfig, long retryAt) {

        // A new SharePrefenceUtils is opened on each call. The three values go to fixed keys in
        // one named file, so each call overwrites the previous ones.
        SharePrefenceUtils utils = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        utils.putBoolean(StringDecoder.decode(""), usingCache);
        utils.putBoolean(StringDecoder.decode(""), fetchConfig);
        utils.putLong(StringDecoder.decode(""), retryAt);
        if   (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 请求配置
     */
    public void requestConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Pure delegation; listeners receive the raw JSON response of the commerce request.
        netController.requestCommerce(successListener, errorListener);
        if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    
}
