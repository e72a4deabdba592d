package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus of keyed channels: a subscriber hears the values set on its key's channel while its owner is active,
 * and stops with the owner.
 */
public final class BusManager {

    private static final Map<String, MutableLiveData<Object>> CHANNELS = new HashMap<>();

    private BusManager() {
    }

    private static synchronized MutableLiveData<Object> channel(String key) {
        MutableLiveData<Object> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    /** Hears the values of the type that are posted on the key after now, while the owner is active. */
    public static <T> void subscribe(String key, LifecycleOwner owner, Class<T> type, Observer<T> observer) {
        MutableLiveData<Object> channel = channel(key);
        Object stale = channel.getValue();
        boolean[] pending = {stale != null};
        channel.observe(owner, value -> {
            if (pending[0]) {
                pending[0] = false;
                if (value == stale) {
                    return;
                }
            }
            if (type.isInstance(value)) {
                observer.onChanged(type.cast(value));
            }
        });
    }
}
