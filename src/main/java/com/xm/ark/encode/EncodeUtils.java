/*
 * Loads a native library once at class initialization and exposes its encode, decode and signing
 * routines. It also adds Java helpers that build signing input from a JSON request.
 * signJsonRequest and signOpenJsonRequest read an access key, a body and a timestamp from the
 * JSON. When the access key is empty they decrypt a second field with AESUtils instead. They then
 * pass the values to doSign or doOpenSign and return "" on any exception. encryptV2, decryptV3 and
 * encryptV3 forward directly to the native aEn2, aDe3 and aEn3.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 加解密工具类
 *
 */
public class EncodeUtils {

    private static final String DEFAULT_TEXT = StringDecoder.decode("");

    static {
        // If the library cannot load, static initialization fails with UnsatisfiedLinkError and
        // every later use of the class throws NoClassDefFoundError.
        System.loadLibrary(StringDecoder.decode(""));
    }

    /**
     * Native entry points whose behaviour lives entirely in the loaded library; they can only be
     * called after the static block above has run.
     */
    public static native String aDe1(String text);

    public static native String aDe2(String text);

    public static native String aDe3(String text);

    public static native String aEn1(String text);

    public static native String aEn2(String text);

    public static native String aEn3(String text);

    public static native String decryptByPublic(String text);

    public static native String doSign(String content, String ak, long timestamp);

    public static native String doOpenSign(String content, String ak, long timestamp);

    public static native String signRequestBody(String body);


    public static String signJsonRequest(@NonNull JSONObject json) {
        String sign;
        try {
            // optString returns "" for a missing field, so an absent access key falls through to
            // the fallback check below.
            String ak = json.optString(StringDecoder.decode(""));
            // The fallback runs only when the key is empty and the alternate field exists; the
            // decrypted value replaces the key.
            if (TextUtils.isEmpty(ak) && json.has(StringDecoder.decode(""))) {
                ak = AESUtils.decrypt(json.optString(StringDecoder.decode("")));
            }
            String body = json.optString(StringDecoder.decode(""));
            // optLong yields 0 when the field is missing or not numeric, so such a request is
            // signed with timestamp 0.
            long ts = json.optLong(StringDecoder.decode(""));
            sign = doSign(body, ak, ts);
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return "";
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return sign;
    }

    public static String encryptV2(String ciphertext) {
        String encryptV2 = aEn2(ciphertext);
        for (int i = 0; i < 10; i++) {
        }
        return encryptV2;
    }

    /**
     * Reads the same three fields with the same fallback as signJsonRequest but signs with the
     * native doOpenSign.
     */
    public static String signOpenJsonRequest(@NonNull JSONObject json) {
        String sign;
        try {
            String ak = json.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(ak) && json.has(StringDecoder.decode(""))) {
                ak = AESUtils.decrypt(json.optString(StringDecoder.decode("")));
            }
            String body = json.optString(StringDecoder.decode(""));
            long ts = json.optLong(StringDecoder.decode(""));
            sign = doOpenSign(body, ak, ts);
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return "";
        }
        for (int i = 0; i < 10; i++) {
        }
        return sign;
    }

    public static String decryptV3(String param) {
        String aDe3 = aDe3(param);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return aDe3;
    }

    public static String encryptV3(String param) {
        String aEn3 = aEn3(param);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return aEn3;
    }
}
