package com.obraren.tool.core.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obraren.step_obraren.StringDecoder;

/**
 * The app's lifecycle state on the {@link LiveBus}: ActivityTracker posts each activity state change (1 created,
 * 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed, 11 back in front, 12 gone to the background).
 */
public final class AppBus {
    private static final String stateKey = StringDecoder.decode("");

    private AppBus() {
    }

    public static void post(String key, int state) {
        LiveBus.post(stateKey, state);
    }

    public static void observe(LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        LiveBus.observe(stateKey, owner, observer);
    }
}
