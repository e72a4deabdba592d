package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * An event of a withdrawal (its data is the withdraw information).
 */
public class WithdrawEvent extends BaseEvent<Object> {
    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
