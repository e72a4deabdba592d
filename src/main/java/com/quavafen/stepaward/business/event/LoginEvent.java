package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;

/**
 * Posted on the event bus when a sign-in ends (3: signed in), with the server's answer.
 */
public class LoginEvent {

    private final int type;
    private final LoginResultBean result;

    public LoginEvent(int type, LoginResultBean result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public LoginResultBean getResult() {
        return result;
    }
}
