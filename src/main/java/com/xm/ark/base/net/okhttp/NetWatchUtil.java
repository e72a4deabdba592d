/*
 * Records, per URL, the uptime at which each phase of a network call was reached, and hands out
 * copies of those records. Each public save method stores a fixed phase name through save, and
 * getTimes returns a snapshot in the order phases were first recorded. The outer map is concurrent
 * and each inner map is locked on itself, so reads and writes can come from several threads.
 */
package com.xm.ark.base.net.okhttp;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the time of each phase of an OkHttp call, per URL, as {@link NetworkOkhttpListener} reports them.
 */
public final class NetWatchUtil {
    /**
     * Maps each URL to a LinkedHashMap of phase name to uptime in milliseconds.
     */
    private static final Map<String, Map<String, Long>> TIMES = new ConcurrentHashMap<>();

    private NetWatchUtil() {
    }

    /** The phases recorded for a URL, in order, with their uptime in milliseconds. */
    public static Map<String, Long> getTimes(String url) {
        Map<String, Long> times = TIMES.get(url);
        if (times == null) {
            // An unknown URL gets an empty map rather than null.
            return new LinkedHashMap<>();
        }
        synchronized (times) {
            // Copies under the inner map's lock, so a caller can iterate the copy while save keeps
            // writing.
            return new LinkedHashMap<>(times);
        }
    }

    private static void save(String url, String phase) {
        if (url == null) {
            return;
        }
        Map<String, Long> times = TIMES.get(url);
        if (times == null) {
            // Checks again under the outer lock so two threads starting the same URL don't each
            // put a map and lose one's phases.
            synchronized (TIMES) {
                times = TIMES.get(url);
                if (times == null) {
                    times = new LinkedHashMap<>();
                    TIMES.put(url, times);
                }
            }
        }
        synchronized (times) {
            // A repeated phase overwrites its time but keeps its first position, as LinkedHashMap
            // does on re-insert; for example CallStart, DnsStart, then CallStart again leaves
            // CallStart first with the later time.
            times.put(phase, SystemClock.uptimeMillis());
        }
    }

    public static void saveCallStart(String url) {
        save(url, "CallStart");
    }

    public static void saveCallEnd(String url) {
        save(url, "CallEnd");
    }

    public static void saveCallFail(String url) {
        save(url, "CallFail");
    }

    public static void saveDnsStart(String url) {
        save(url, "DnsStart");
    }

    public static void saveDnsEnd(String url) {
        save(url, "DnsEnd");
    }

    public static void saveConnectStart(String url) {
        save(url, "ConnectStart");
    }

    public static void saveConnectEnd(String url) {
        save(url, "ConnectEnd");
    }

    public static void saveSecureConnectStart(String url) {
        save(url, "SecureConnectStart");
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, "SecureConnectEnd");
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, "RequestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, "RequestHeadersEnd");
    }

    public static void saveRequestBodyStart(String url) {
        save(url, "RequestBodyStart");
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, "RequestBodyEnd");
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, "ResponseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, "ResponseHeadersEnd");
    }

    public static void saveResponseBodyStart(String url) {
        save(url, "ResponseBodyStart");
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, "ResponseBodyEnd");
    }
}
