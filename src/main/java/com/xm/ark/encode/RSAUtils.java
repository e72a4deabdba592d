/*
 * Performs RSA encryption and decryption on data longer than one RSA block by splitting it into
 * chunks, running each chunk through its own Cipher.doFinal and joining the results. Keys arrive
 * as Base64 strings and are parsed by KeyFactory into X.509 public keys or PKCS#8 private keys.
 * Encryption splits the text's bytes into chunks of modulus bytes minus 11 and emits the joined
 * ciphertext as lowercase hex. Decryption converts that hex back to bytes, splits it into
 * full-modulus chunks and decodes the joined plaintext. Checked failures are printed and become an
 * empty string or a null key rather than exceptions.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {
    /**
     * Transformation for every Cipher in this class; the chunk sizes chosen in the encrypt and
     * decrypt methods must fit the padding it names.
     */
    private static final String ALGORITHM_RSA = StringDecoder.decode("");
    private static final String DEFAULT_ENCODING = StringDecoder.decode("");


    /**
     * 通过公钥进行解密
     *
     * @param content   密文
     * @param publicKey 公钥
     * @return 解密后文字
     */
    public static String decryptByPublic(String content, String publicKey) {
        // Stays null if key parsing throws IOException, and getRSAPublidKeyBybase64 itself returns
        // null for a key spec it cannot parse.
        RSAPublicKey keyPublic = null;
        try {
            keyPublic = getRSAPublidKeyBybase64(publicKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String outStr = "";
        try {
            // 解密
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, keyPublic);
            // Each ciphertext block is exactly the modulus length, e.g. a 2048-bit key gives 256
            // bytes, which is 512 hex characters of input per block.
            int modlen = keyPublic.getModulus().bitLength() / 8;
            byte[] inBytes = hexStringToBytes(content);
            byte[][] modes = splitBytes(inBytes, modlen);
            ByteArrayOutputStream sbmodes = new ByteArrayOutputStream();

            for (byte[] mode1 : modes) {
                // Each block is decrypted independently, with its padding stripped, and the
                // plaintext pieces are appended in order.
                byte[] block = cipher.doFinal(mode1);
                sbmodes.write(block, 0, block.length);
            }

            // Decoding happens only after all blocks are joined, so a multi-byte character split
            // across two blocks is rebuilt intact; toString uses the platform default charset.
            outStr = sbmodes.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return outStr;
    }

    /**
     * 分组子节
     *
     * @param data    所有字节对象
     * @param modeLen 分组子节字数
     * @return
     */
    public static byte[][] splitBytes(byte[] data, int modeLen) {
        // Splits data into consecutive chunks of modeLen bytes plus one shorter tail chunk for any
        // remainder, e.g. 250 bytes with modeLen 245 gives chunks of 245 and 5, while 490 bytes
        // gives two chunks of 245. Empty data gives an empty array, and modeLen 0 throws
        // ArithmeticException.
        byte[][] bs1 = null;
        int remainder = data.length % modeLen;
        // 包含余数
        if (remainder > 0) {
            bs1 = new byte[data.length / modeLen + 1][];
        } else {
            bs1 = new byte[data.length / modeLen][];
        }
        for (int i = 0; i < bs1.length; i++) {// 其中的0~(bs1.length-2)块的自己数均为modeLen
            byte[] modes = null;
            if (i == (bs1.length - 1) && remainder != 0) {// 最后一块的字节数为remainder
                modes = new byte[remainder];
                System.arraycopy(data, i * modeLen, modes, 0, remainder);
            } else {
                modes = new byte[modeLen];
                System.arraycopy(data, i * modeLen, modes, 0, modeLen);
            }
            bs1[i] = modes;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bs1;
    }


    /**
     * 通过私钥进行解密
     *
     * @param content    密文 十六进制
     * @param privateKey base64编码的私钥
     * @return
     */
    public static String decryptByPrivate(String content, String privateKey) {
        // Same flow as decryptByPublic, but key parsing sits inside the try, so an IOException
        // also ends in an empty result.
        String outStr = "";
        try {
            RSAPrivateKey keyPrivate = getRSAPrivateKeyBybase64(privateKey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, keyPrivate);// 设置为解密模式
            // A full-modulus chunk size matches the block length produced by encryptByPublic with
            // the paired public key.
            int modlen = keyPrivate.getModulus().bitLength() / 8;
            byte[] inBytes = hexStringToBytes(content);
            byte[][] modes = splitBytes(inBytes, modlen);
            ByteArrayOutputStream sbmodes = new ByteArrayOutputStream();

            for (byte[] mode1 : modes) {
                byte[] block = cipher.doFinal(mode1);
                sbmodes.write(block, 0, block.length);
            }

            outStr = sbmodes.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return outStr;
    }

    /**
     * 通过公钥进行加密
     *
     * @param content   加密字符串
     * @param publicKey base64编码的公钥
     * @return 十六进制
     */
    public static String encryptByPublic(String content, String publicKey) {
        String outStr = "";
        try {
            RSAPublicKey keyPublic = getRSAPublidKeyBybase64(publicKey);
            // 加密
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, keyPublic);
            // Each plaintext chunk must leave 11 bytes for padding, e.g. a 2048-bit key takes 256
            // - 11 = 245 bytes of input per block and produces 256 bytes of output.
            int modlen = keyPublic.getModulus().bitLength() / 8 - 11;
            // The text is encoded with the platform default charset; chunk boundaries may cut
            // through a multi-byte character, which the decrypt methods handle by joining blocks
            // before decoding.
            byte[][] modes = splitBytes(content.getBytes(), modlen);
            StringBuffer sbmodes = new StringBuffer();
            for (byte[] mode : modes) {
                // Each block's hex is appended with no separator; the decrypt methods rely on
                // every block having the full modulus length to split the hex again.
                sbmodes.append(bytesToHexString(cipher.doFinal(mode)));
            }
            outStr = sbmodes.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {
        }
        return outStr;
    }

    /**
     * 从Base64编码字符串中获取私钥
     *
     * @param keyBase64String base64编码的私钥
     * @return
     */
    public static RSAPrivateKey getRSAPrivateKeyBybase64(String keyBase64String) throws IOException {
        // Expects Base64 of a PKCS#8 encoding; Android's Base64.decode throws an unchecked
        // IllegalArgumentException on malformed input, and that exception propagates.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(keyBase64String, Base64.DEFAULT));
        KeyFactory keyFactory = null;
        RSAPrivateKey privateKey = null;

        try {
            // A missing algorithm is only printed, leaving keyFactory null for the call below.
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // An unparsable key spec is swallowed, so the caller receives null rather than an
            // exception.
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (InvalidKeySpecException e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return privateKey;
    }

    /**
     * 从Base64编码字符串中获取公钥
     *
     * @param keyBase64String base64编码的公钥
     * @return
     */
    public static RSAPublicKey getRSAPublidKeyBybase64(String keyBase64String) throws IOException {
        // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding, with the same decode behaviour
        // as the private-key variant.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(keyBase64String, Base64.DEFAULT));
        KeyFactory keyFactory = null;
        RSAPublicKey publicKey = null;

        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // As with the private key, an invalid spec is silently turned into a null return
            // value.
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return publicKey;
    }

    /**
     * 16进制字符串转字节数组
     *
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        // Two characters make one byte, and an odd-length input drops its last character, e.g.
        // "ABC" yields one byte.
        byte[] bytes = new byte[len];
        byte high = 0;// 字节高四位
        byte low = 0;// 字节低四位
        // Uppercasing means every character is looked up in only one letter case, so the lowercase
        // hex from bytesToHexString converts back.
        String hexStringupper = hexString.toUpperCase();
        char[] chars = hexStringupper.toCharArray();

        for (int i = 0; i < len; i++) {
            // 左移四位得到高位
            high = (byte) (toByte(chars[2 * i]) << 4);
            low = toByte(chars[2 * i + 1]);
            // The high nibble shifted left 4 is ORed with the low nibble, e.g. values 1 and 15
            // give 0x1F.
            bytes[i] = (byte) (high | low);// 高地位做或运算
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bytes;
    }

    private static byte toByte(char c) {
        // The result is the character's index in the decoded lookup string; a character that is
        // not found gives -1, which as a byte sets all eight bits and silently corrupts the byte
        // hexStringToBytes builds.
        byte b = (byte) (StringDecoder.decode("").indexOf(c));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }


    /**
     * Produces exactly two lowercase hex digits per byte, so the output length is twice the input
     * length.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so negatives are shifted into 0-255, e.g. -1 becomes 255 and
            // prints as "ff".
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 would give a single digit, so a leading 0 is added, e.g. 10 becomes
            // "0a".
            if (digital < 16) {
                md5str.append(0);
            }
            md5str.append(Integer.toHexString(digital));
        }
        String s = md5str.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }


    /**
     * Overwrites saveFile with the key string's default-charset bytes and returns false on an I/O
     * error. The finally block closes the stream when the write fails; after a successful close it
     * closes again, which FileOutputStream ignores.
     */
    private boolean saveBase64KeyToFile(File saveFile, String base64Key) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            fos.write(base64Key.getBytes());
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
