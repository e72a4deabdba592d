package com.xm.ark.base.beans.sign;

/**
 * The server's answer to the award of three sign-ins: its coins (0 when there is none).
 */
public class SignInJddAwardBean {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
