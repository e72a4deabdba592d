/*
 * Serializable carrier for a withdrawal result: the amount that can be extracted, a message string
 * and the remaining coin count. Plain accessors read and write these values without any
 * validation.
 */
package com.xm.ark.support.functions.withdraw.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is a serializable type (BigDecimal, String, int), so the whole object can be passed
 * through Java serialization, for example as an Intent extra.
 */
public class WithdrawBean implements Serializable {

    /** 可提取钱数 */
    private BigDecimal extractableMoney;

    /** 文字 */
    private String msg;

    /** 剩余金币数 */
    private int remainderCoin;

    /**
     * Returns the stored reference itself, which is fine to share because BigDecimal is immutable;
     * it is null until setExtractableMoney is called.
     */
    public BigDecimal getExtractableMoney() {

        BigDecimal bigDecimal = extractableMoney;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bigDecimal;
    }

    public String getMsg() {

        String string = msg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    /**
     * The field is a primitive int, so it reads as 0 when it was never set.
     */
    public int getRemainderCoin() {

        int i = remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    /**
     * Null and negative amounts are stored unchanged; no range check happens here.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {

        this.extractableMoney = extractableMoney;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMsg(String msg) {

        this.msg = msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRemainderCoin(int remainderCoin) {

        this.remainderCoin = remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
