/*
 * Holds one shared Encryptor with two transforms. encrypt gives Base64 AES ciphertext keyed by the
 * MD5 of the key text, and sign gives the hex MD5 of the joined parts. Both return an empty string
 * on any failure instead of throwing.
 */
package com.obraren.tool.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the device identifiers that the request headers carry (AES with a key derived from the given key text,
 * Base64 out) and signs values (MD5 of the joined parts, hex).
 */
public class EncryptUtils {

    private static final Encryptor ENCRYPTOR = new Encryptor();

    public static Encryptor getEncryptor() {
        return ENCRYPTOR;
    }

    public static class Encryptor {

        public String encrypt(String content, String key) {
            if (content == null) {
                return "";
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // MD5 gives 16 bytes, so the cipher is always AES-128, whatever the length of the
                // key text.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest("MD5", key), "AES"));
                byte[] out = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                return "";
            }
        }

        public String sign(String content, String first, String second, String third) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : digest("MD5", first + content + second + third)) {
                    // Each byte prints as two lowercase hex digits (10 as 0a, -1 as ff), so the
                    // result always has 32 characters.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (Exception e) {
                return "";
            }
        }

        private static byte[] digest(String algorithm, String text) throws Exception {
            // String.valueOf turns a null text into the word null instead of throwing.
            return MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        }
    }
}
