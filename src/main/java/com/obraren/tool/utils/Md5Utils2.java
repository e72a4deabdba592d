/*
 * Hashes a string with MessageDigest under a decoded algorithm name, then renders each digest byte
 * as two entries of a 16-entry lookup table, high nibble first. The input bytes come from
 * String.getBytes with the platform default charset.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.security.MessageDigest;

public class Md5Utils2 {
    private static final String[] HEX_TABLE = new String[]{StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="),
        StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="),
        StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="),
        StringDecoder.decode("Sw==")};

    private static String byteToHex(byte b) {
        int n = b;
        // Adding 256 maps the signed byte to 0..255, so -1 becomes 255 and gives table indexes 15
        // and 15; d1 is the high nibble and d2 the low one.
        if (n < 0) {
            n += 256;
        }

        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_TABLE[d1] + HEX_TABLE[d2];
    }

    public static String md5(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHUA"));
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception e) {
            // If the digest lookup or hashing fails, the exception is printed and the copy of the
            // input made above is returned instead of a hash; a null origin throws in new String
            // and returns null.
            e.printStackTrace();
        }
        return resultString;
    }


    private static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        byte[] arr = bytes;
        int len = bytes.length;
        for (int i = 0; i < len; ++i) {
            byte b = arr[i];
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }
}
