package com.xm.ark.base.net;

import com.android.volley.VolleyError;

/**
 * The project's server answered with a code other than the success code.
 */
public class QuavafenServerError extends VolleyError {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
