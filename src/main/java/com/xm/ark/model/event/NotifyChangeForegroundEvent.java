package com.xm.ark.model.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus event: the app came to the foreground (1) or went to the background (2).
 */
public class NotifyChangeForegroundEvent extends BaseEvent<Object> {

    public NotifyChangeForegroundEvent(int state) {
        super(state);
    }
}
