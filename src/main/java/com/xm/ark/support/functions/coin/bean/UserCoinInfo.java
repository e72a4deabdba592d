/*
 * A plain mutable bean of a user id and a balance; before the setters run the balance reads 0.0
 * and the id null.
 */
package com.xm.ark.support.functions.coin.bean;

/**
 * The user's coins, as the server sends them.
 */
public class UserCoinInfo {

    private String userId;
    private double coin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }
}
