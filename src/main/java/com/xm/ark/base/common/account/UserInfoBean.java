package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * The signed-in user's info, as the server sends it: coins and cash balance.
 */
public class UserInfoBean implements Serializable {

    private CoinBean userCoin;
    private double balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
