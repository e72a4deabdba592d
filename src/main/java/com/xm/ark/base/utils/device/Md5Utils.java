/*
 * Computes a message digest of a string or of a whole file and returns it as hexadecimal text. The
 * algorithm comes from a decoded name. A string digest is rendered one byte at a time through a
 * 16-entry lookup table. A file digest is formatted as a fixed-width number instead. Errors are
 * logged, and the method returns whatever result it had at that point.
 */
package com.xm.ark.base.utils.device;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * MD5
 */
public class Md5Utils {
    /**
     * Indexed by a nibble value from 0 to 15. byteToHexString uses it for the high and low half of
     * each byte.
     */
    private static final String hexDigits[] = {StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="),
            StringDecoder.decode("FA=="), StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")};

    public static String MD5Encode(String s) {
        String resultString = null;
        try {
            // A null input throws here. The exception is caught, and null is returned.
            resultString = new String(s);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHUA"));
            // 转换成16进制
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultString;
    }

    /**
     * Produces two table characters per input byte, so a 16-byte digest gives 32 characters.
     */
    public static String byteArrayToHexString(byte b[]) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHexString(b[i]));

        String result = resultSb.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private static String byteToHexString(byte b) {
        int n = b;
        // Maps the signed byte range -128..127 onto 0..255. For example, -1 becomes 255, which
        // gives table entries 15 and 15, and 60 gives entries 3 and 12.
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = hexDigits[d1] + hexDigits[d2];
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * @param file 文件
     */
    public static String getMd5ByFile(File file) {
        FileInputStream in = null;
        String value = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only and feeds it to the digest in one update, without
            // copying the file into a heap array. A missing file throws in the constructor, which
            // gives null.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("YHUA"));
            md5.update(byteBuffer);
            // Signum 1 makes the digest bytes a non-negative number. %032x pads it with zeros to
            // at least 32 lowercase hex digits, so leading zero bytes are not lost.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on both success and failure. The mapped buffer itself is not
            // released here.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

}
