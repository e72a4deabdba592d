package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * The user's info from the server: started, fetched (with a {@link UserInfoBean}), failed.
 */
public class UserEvent extends BaseEvent<Object> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
