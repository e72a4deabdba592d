/*
 * Adds an access key and a signature to an outgoing request's JSON. The access key is fetched from
 * IModuleSceneAdService, AES-encrypted once and cached. The signature is a MAC, hex-encoded in
 * upper case and keyed with the service's secret key. It covers a string built from fields of the
 * same JSON, including a token that may have to be decrypted from another field. Both values are
 * written only when both are non-empty; otherwise the JSON is left unchanged.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 请求参数的ak/sk签名校验
 */
public class SecureVerifier {

    private static volatile String aesAk;

    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");
    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * 使用HMAC-SHA1签名方法对对encryptText进行签名
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        // The key and the text are both encoded with the ENCODING charset, and MAC_NAME names both
        // the key algorithm and the Mac instance.
        byte[] data = encryptKey.getBytes(ENCODING);
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);

        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);

        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);

        // 完成 Mac 操作
        byte[] bytes = mac.doFinal(text);
        // 每个字节追加三位十六进制（含前导的1）
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF gives 0..255, and OR-ing 0x100 lifts it to 256..511, so the output is
            // always three digits. For example, byte 0x0A becomes 0x10A, which is "10a".
            String hex = Integer.toHexString(b & 0xFF | 0x100);
            stringBuilder.append(hex);
        }

        // Upper-casing turns "10a" into "10A", so each byte contributes three upper-case
        // characters.
        return stringBuilder.toString().toUpperCase();
    }

    public static void SecureVerifyAdHead(JSONObject json) {
        String aesAk = getAesAk();
        String encryptData = getEncryptData(json);
        // The check runs before any put, so a missing key or signature leaves the JSON untouched.
        if (TextUtils.isEmpty(aesAk) || TextUtils.isEmpty(encryptData)) {
            return;
        }
        try {
            json.put(KEY_AK, aesAk);
            json.put(KEY_SK, encryptData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getAesAk() {
        // The field is volatile, so once it is set, other threads see it without locking. If getAk
        // returns empty or encryption throws, it stays null and both steps are retried on the next
        // call.
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String plantText = getAk();
                try {
                    aesAk = !TextUtils.isEmpty(plantText) ? AESUtils.encrypt(plantText) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return aesAk;
    }

    private static String getAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String getEncryptData(JSONObject json) {
        String sk = getSk();
        // Without a secret key, no signature is produced, and SecureVerifyAdHead then skips both
        // fields.
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        //获取签名加密数据
        String encryptText = getSignData(json);
        String secureData = null;
        try {
            // If the MAC fails, null is returned, which also makes SecureVerifyAdHead skip both
            // fields.
            secureData = HmacSHA1Encrypt(sk, encryptText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secureData;
    }

    private static String getSignData(JSONObject json) {
        String token = json.optString(StringDecoder.decode(""));
        // The second field is used only when the first is empty and the second is present. If
        // decryption throws, the still-encrypted value stays in token.
        if (TextUtils.isEmpty(token) && json.has(StringDecoder.decode(""))) {
            token = json.optString(StringDecoder.decode(""));
            try {
                token = AESUtils.decrypt(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder cipherText = new StringBuilder();
        // optString yields "" and optLong yields 0 for missing fields, so a string to sign is
        // always produced even when fields are absent.
        cipherText.append(StringDecoder.decode("")).append(json.optString(StringDecoder.decode(""))).append(StringDecoder.decode(""))
                .append(token).append(StringDecoder.decode("")).append(json.optLong(StringDecoder.decode("")));
        return cipherText.toString();
    }

    private static String getSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }

}
