package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * An event of a third party's reward data for the winning dialog.
 */
public class ThirdPartyDataEvent extends BaseEvent<Object> {
    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
