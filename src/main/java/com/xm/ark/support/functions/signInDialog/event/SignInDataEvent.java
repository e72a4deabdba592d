package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * Posted by the sign-in controller: 0 started, 1 or 2 answered, 2 or 3 failed (see its poster).
 */
public class SignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public SignInDataEvent(int what) {
        super(what);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
