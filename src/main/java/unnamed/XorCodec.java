/*
 * XORs each byte of an array in place with the key's characters, cycling the key, and returns that
 * same array.
 */
package unnamed;

public final class XorCodec {
    public static byte[] xorBytes(byte[] input, String key) {
        int len = input.length;
        int keyLen = key.length();
        int k = 0;
        for (int i = 0; i < len; i++) {
            if (k >= keyLen) k = 0;
            input[i] ^= key.charAt(k);
            k++;
        }
        return input;
    }
}
