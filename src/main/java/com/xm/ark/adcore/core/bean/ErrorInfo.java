/*
 * Carries an error code with its message. Both can be set through the two-argument constructor or
 * the setters; the no-argument constructor leaves code at 0 and message null until set.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

@Keep
public class ErrorInfo {
    @Keep
    private int code;
    @Keep
    private String message;

    public ErrorInfo() {
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        // Prefixes each value with fixed text from StringDecoder and ends with a quote and a
        // closing brace after the message; a null message prints as null.
        return StringDecoder.decode("") + code + StringDecoder.decode("") + message + '\'' + '}';
    }

    /**
     * Stores both values directly in the fields, without going through the setters.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
