package com.obraren.tool.core.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obraren.tool.base.live.Live;

import java.util.HashMap;
import java.util.Map;

/**
 * An app-wide bus of int values by key: a post reaches the key's observers on the main thread (from any thread),
 * and an observer that comes later gets the key's last value.
 */
public final class LiveBus {
    private static final Map<String, Live<Integer>> channels = new HashMap<>();

    private LiveBus() {
    }

    private static synchronized Live<Integer> channel(String key) {
        Live<Integer> live = channels.get(key);
        if (live == null) {
            live = new Live<>();
            channels.put(key, live);
        }
        return live;
    }

    public static void post(String key, int value) {
        channel(key).setValue(value);
    }

    /** Observes the key while the owner is alive, or for good when the owner is null. */
    public static void observe(String key, LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        if (owner == null) {
            channel(key).observeForever(observer);
        } else {
            channel(key).observe(owner, observer);
        }
    }
}
