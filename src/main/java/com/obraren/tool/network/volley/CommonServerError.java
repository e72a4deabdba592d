package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * An answer that the server marked as failed: its state, error code and the message to show.
 */
public class CommonServerError extends VolleyError {

    private int code;
    private int errorCode;
    private String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
