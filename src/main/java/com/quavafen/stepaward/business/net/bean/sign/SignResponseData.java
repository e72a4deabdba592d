package com.quavafen.stepaward.business.net.bean.sign;

/**
 * The server's sign-in state: the days signed in a row and whether today is signed.
 */
public class SignResponseData {

    private int signCount;
    private boolean todaySigned;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }
}
