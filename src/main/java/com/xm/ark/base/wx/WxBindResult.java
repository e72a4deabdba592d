package com.xm.ark.base.wx;

import androidx.annotation.Keep;

/**
 * The answer of binding WeChat to the account, as the web bridge hands it to the page (JSON).
 */
@Keep
public class WxBindResult {
    private boolean success;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
