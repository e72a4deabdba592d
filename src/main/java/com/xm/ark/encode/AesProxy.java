/*
 * Forwards each static call, with every argument unchanged, to the AesCipher singleton's decrypt
 * or encrypt. @Keep preserves the class and both methods through code shrinking. Results and
 * exceptions are exactly AesCipher's: decrypt gives null on cipher failure and "" on empty input,
 * while encrypt throws. Being protected, the methods are reachable only from this package or from
 * subclasses.
 */
package com.xm.ark.encode;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class AesProxy {

    @Keep
    protected static String decrypt(String content, String base64SecretKey, String iv,
                                    String transformation, String algorithm) throws Exception {
        String decrypt = AesCipher.getInstance()
                .decrypt(content, base64SecretKey, iv, transformation, algorithm);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decrypt;
    }


    @Keep
    protected static String encrypt(String content, String base64SecretKey, String iv,
                                    String transformation, String algorithm) throws Exception {
        String encrypt = AesCipher.getInstance()
                .encrypt(content, base64SecretKey, iv, transformation, algorithm);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encrypt;
    }

}
