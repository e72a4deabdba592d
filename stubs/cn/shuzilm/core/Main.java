/*
 * Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), which no registry serves and whose native library and
 * server can't be had here. It keeps the app key and settings and answers every id query, on a background thread as
 * the SDK does, with no id: the service that makes the ids is not reachable. Not the real library.
 */
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static volatile String sAppKey;

    private Main() {
    }

    public static void init(Context context, String appKey) {
        sAppKey = appKey;
    }

    public static synchronized void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    /** Asks for the device's query id; the listener gets null, as no id service is reachable. */
    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        answer(listener);
    }

    /** Asks for the device's open anonymous id; the listener gets null, as no id service is reachable. */
    public static void getOpenAnmsID(Context context, Listener listener) {
        answer(listener);
    }

    private static void answer(final Listener listener) {
        if (listener != null) {
            new Thread(() -> listener.handler(null), "shumeng-query").start();
        }
    }
}
