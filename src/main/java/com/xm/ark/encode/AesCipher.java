/*
 * Runs symmetric encryption and decryption through javax.crypto behind a lazily created singleton
 * that holds no key state, so every call builds a fresh Cipher from the transformation, algorithm,
 * key string and IV string it is given. Decryption takes Base64 ciphertext and returns UTF-8 text.
 * Encryption does the reverse and returns single-line Base64. A decryption failure is reported to
 * the scene-ad module service, when one is registered, and becomes a null result. Encryption lets
 * cipher exceptions reach the caller.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher {

    /**
     * Created on the first getInstance call without synchronization, so concurrent first calls can
     * create separate instances; since the class has no other fields, any instance behaves the
     * same.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher aesCipher = instance;
        for (int i = 0; i < 10; i++) {
        }
        return aesCipher;
    }


    public String decrypt(String content, String base64SecretKey, String iv, String transformation,
            String algorithm) throws Exception {
        // Null or empty content returns "" before any cipher work, so empty input never reaches
        // the error tracker and is distinguishable from the null failure result.
        if (TextUtils.isEmpty(content)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        String originalText = "";
        try {
            // The key bytes are the raw characters of the key string in the charset named by the
            // decoded constant, not a Base64 decode of it; their count must be a key length the
            // algorithm accepts, for example 16 bytes if the algorithm is AES.
            byte[] keyBytes = base64SecretKey.getBytes(StringDecoder.decode(""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            // The IV uses the platform default charset; if its length does not fit the
            // transformation, init throws and the catch below turns that into null.
            IvParameterSpec parameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, parameterSpec);
            // Base64.DEFAULT tolerates embedded line breaks in the ciphertext; doFinal then
            // removes whatever padding the transformation specifies.
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            originalText = new String(bytes, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Any failure, such as a bad key length, invalid Base64 or a padding mismatch, is sent
            // as a JSON object holding the exception message and the original ciphertext; a
            // JSONException while building it is ignored so the null result still comes back.
            final IModuleSceneAdService service = ModuleService
                    .getService(IModuleSceneAdService.class);
            if (service != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(""), e.getMessage());
                    object.put(StringDecoder.decode(""), content);
                    service.trackError(object);
                } catch (JSONException jsonException) {
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return originalText;
    }

    public String encrypt(String originalText, String base64SecretKey, String iv,
            String transformation, String algorithm) throws Exception {
        if (TextUtils.isEmpty(originalText)) {
            for (int i = 0; i < 10; i++) {
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // Unlike decrypt, the key is turned into bytes with the platform default charset.
        byte[] keyBytes = base64SecretKey.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
        IvParameterSpec parameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, parameterSpec);
        byte[] bytes = originalText.getBytes(StandardCharsets.UTF_8.name());
        byte[] doFinal = cipher.doFinal(bytes);
        // NO_WRAP keeps the Base64 on one line, and trim drops surrounding whitespace, so the
        // result can be passed straight back to decrypt.
        String empty = new String(Base64.encode(doFinal, Base64.NO_WRAP),
                StandardCharsets.UTF_8.name()).trim();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return empty;
    }
}
