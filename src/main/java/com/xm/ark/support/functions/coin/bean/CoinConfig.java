/*
 * A plain mutable bean where every field has a getter and setter and nothing is checked, so an
 * unset rate reads as 0.0 and unset strings as null.
 */
package com.xm.ark.support.functions.coin.bean;

/**
 * A coin type's config, as the server sends it.
 */
public class CoinConfig {

    private String code;
    private String name;
    private double rate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
