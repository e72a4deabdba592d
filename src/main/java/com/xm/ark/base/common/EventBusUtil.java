/*
 * Wraps the default EventBus with isRegistered checks, so repeated calls do no harm.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus once, and unregisters them.
 */
public final class EventBusUtil {
    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice; this check turns a second register
        // into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
