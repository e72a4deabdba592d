/*
 * Holds two counts sent by the server, with getters and setters; nothing is summed or checked.
 */
package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * The user's coins, as the server sends them.
 */
public class CoinBean implements Serializable {

    private int coin;
    /**
     * Today's coins, kept apart from coin; this class does not keep the two in step.
     */
    private int todayCoin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }
}
