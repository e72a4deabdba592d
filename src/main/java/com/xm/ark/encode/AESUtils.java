package com.xm.ark.encode;

import com.obraren.step_obraren.StringDecoder;

/**
 * AES of the SDK's request fields, through {@link AesProxy} with the SDK's key, IV, transformation and algorithm.
 */
public class AESUtils extends AesProxy {
    private static final String KEY = StringDecoder.decode("");
    private static final String IV = StringDecoder.decode("");
    private static final String TRANSFORMATION = StringDecoder.decode("");
    private static final String ALGORITHM = StringDecoder.decode("");

    public static String encrypt(String content) throws Exception {
        return encrypt(content, KEY, IV, TRANSFORMATION, ALGORITHM);
    }

    public static String decrypt(String content) throws Exception {
        return decrypt(content, KEY, IV, TRANSFORMATION, ALGORITHM);
    }
}
