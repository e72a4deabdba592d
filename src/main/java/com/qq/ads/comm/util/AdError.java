package com.qq.ads.comm.util;

/**
 * Error container with a code and a message.
 */
public class AdError {

    private int errorCode;
    private String errorMsg;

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
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the error code.
     * @return error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the error message.
     * @return error message
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
