package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.encode.RSAUtils;

/**
 * Decrypts the ad-source id config that the config server sends RSA-encrypted, with the SDK's public key.
 */
public final class RsaStringDecoder {
    private RsaStringDecoder() {
    }

    public static String decrypt(String content) {
        return RSAUtils.decryptByPublic(content, StringDecoder.decode(""));
    }
}
