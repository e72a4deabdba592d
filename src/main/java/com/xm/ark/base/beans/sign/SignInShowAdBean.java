package com.xm.ark.base.beans.sign;

/**
 * The server's answer whether the sign-in dialog shows its close ad (1) or not.
 */
public class SignInShowAdBean {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
