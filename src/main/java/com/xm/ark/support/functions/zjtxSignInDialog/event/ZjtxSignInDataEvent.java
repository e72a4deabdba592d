package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * Posted by the no-logo sign-in dialog's controller: 0 started, 1 answered, 2 failed.
 */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
