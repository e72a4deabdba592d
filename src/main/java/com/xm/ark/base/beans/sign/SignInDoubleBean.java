package com.xm.ark.base.beans.sign;

/**
 * The server's answer to a doubled sign-in reward.
 */
public class SignInDoubleBean {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
