package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * An event of the reward wheel and the general winning dialog.
 */
public class WheelEvent extends BaseEvent<Object> {
    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
