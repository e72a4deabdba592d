package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

public class WithdrawEvent extends BaseEvent<Object> {

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
