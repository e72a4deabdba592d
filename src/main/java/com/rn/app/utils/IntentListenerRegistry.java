package com.rn.app.utils;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners for the intents that wake the app: a cold start (the launcher), a warm start, a new intent to a running screen.
 */
public class IntentListenerRegistry {
    public interface Listener {
        void onColdStart(Intent intent);

        void onWarmStart(Intent intent);

        void onNewIntent(Intent intent);
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void dispatchColdStart(Intent intent) {
        for (Listener listener : listeners) {
            listener.onColdStart(intent);
        }
    }

    public static void dispatchNewIntent(Intent intent) {
        for (Listener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }
}
