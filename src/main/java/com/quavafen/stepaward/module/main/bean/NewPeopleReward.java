package com.quavafen.stepaward.module.main.bean;

/**
 * The new user's red packet, as the server sends it: its coins and cash amount.
 */
public class NewPeopleReward {

    private int coin;
    private String amount;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
