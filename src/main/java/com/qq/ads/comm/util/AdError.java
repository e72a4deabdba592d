package com.qq.ads.comm.util;

/**
 * Error container with a code and a message.
 */
public class AdError {

    private int oOOoooo0;
    private String oo0Oo00o;

    /**
     * Creates an empty error container.
     */
    public AdError() {
    }

    /**
     * Creates an error container with code and message.
     * @param errorCode error code
     * @param errorMsg error message
     */
    public AdError(int errorCode, String errorMsg) {
        this.oOOoooo0 = errorCode;
        this.oo0Oo00o = errorMsg;
    }

    /**
     * Returns the error code.
     * @return error code
     */
    public int getErrorCode() {
        return oOOoooo0;
    }

    /**
     * Returns the error message.
     * @return error message
     */
    public String getErrorMsg() {
        return oo0Oo00o;
    }
}
