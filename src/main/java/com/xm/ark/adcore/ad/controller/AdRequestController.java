/*
 * Single shared entry for fetching ad configs from the server. Each request goes through the
 * network controller with a success and a failure callback. Position configs are written to the
 * config cache before the caller hears of them. The pool and preload answers are parsed from JSON
 * into beans with fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.IPositionConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * Requests of the ad configs from the server: an ad position's config (kept in {@link AdConfigCache}), the high-eCPM
 * pool config and the preload config, through {@link PositionConfigNetController}.
 */
public class AdRequestController {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AdRequestController instance;

    private final PositionConfigNetController netController;

    private AdRequestController(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity.
        netController = new PositionConfigNetController(context.getApplicationContext());
    }

    public static AdRequestController getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored once the instance
        // exists.
        if (instance == null) {
            synchronized (AdRequestController.class) {
                if (instance == null) {
                    instance = new AdRequestController(context);
                }
            }
        }
        return instance;
    }

    /** Loads the config of position {@code adPosId}; {@code listener} may be null (a refresh of the cached config). */
    public void loadAd(String productId, String adPosId, String sessionId, IPositionConfigListener listener) {
        netController.requestPositionConfig(adPosId, sessionId, config -> {
            // The cache is filled even when there is no listener, which is how a refresh with a
            // null listener takes effect.
            AdConfigCache.savePositionConfig(adPosId, config);
            if (listener != null) {
                listener.onConfigLoaded(config);
            }
        }, error -> {
            if (listener != null) {
                // A server error keeps its own code; any other failure is reported as -1.
                int code = error instanceof QuavafenServerError ? ((QuavafenServerError) error).getErrorCode() : -1;
                listener.onConfigFailed(code, error.getMessage());
            }
        });
    }

    public void requestHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        // The JSON answer is turned into a string and parsed into the pool bean; a parse error is
        // not caught here.
        netController.requestConfigWithCount(
                json -> listener.onSuccess(JSON.parseObject(json.toString(), HighEcpmPositionConfigBean.class)),
                error -> listener.onFail(error.getMessage()));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void requestPreLoadConfig(ICommonRequestListener listener) {
        netController.requestPlainConfig(
                json -> listener.onSuccess(JSON.parseObject(json.toString(), PreLoadBean.class)),
                error -> listener.onFail(error.getMessage()));
    }
}
