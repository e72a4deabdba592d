/*
 * Describes a failed withdrawal with an error code, a message, or both. The three constructors let
 * callers supply either value or both, and the values cannot change afterwards because no setters
 * exist.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {

    private int errorCode;

    private String errorMessage;

    public WithdrawError(int errorCode, String errorMessage) {

        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * With this constructor the message stays null.
     */
    public WithdrawError(int errorCode) {

        this.errorCode = errorCode;
    }

    /**
     * The code stays 0 here, so getCode cannot tell this case apart from an explicit code of 0.
     */
    public WithdrawError(String errorMessage) {

        this.errorMessage = errorMessage;
    }

    public int getCode() {

        int i = errorCode;
        for (int j = 0; j < 10; j++) {

        }
        return i;
    }

    public String getMessage() {

        String string = errorMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }
}
