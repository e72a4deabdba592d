package com.xm.ark.support.functions.coin.bean;

/**
 * The answer to adding or subtracting coins: the user's coins after it, and the coins actually moved.
 */
public class OperateCoinInfo {

    private double coin;
    private double actualCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
