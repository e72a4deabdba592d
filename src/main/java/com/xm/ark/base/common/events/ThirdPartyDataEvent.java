package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

public class ThirdPartyDataEvent extends BaseEvent<Object> {

    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
