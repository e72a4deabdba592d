/*
 * Converts a byte array to a hex string of two characters per byte, high nibble first, in lower or
 * upper case depending on which digit table toHex passes down through encodeHex to toHexChars.
 */
package com.obraren.tool.utils;

public class HexUtils {
    private static final char[] LOWER_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static final char[] UPPER_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String toHex(byte[] data, final boolean isLowerCase) {
        if (isLowerCase) {
            return encodeHex(data, LOWER_DIGITS);
        } else {
            return encodeHex(data, UPPER_DIGITS);
        }
    }

    private static String encodeHex(final byte[] data, final char[] toDigits) {
        return new String(toHexChars(data, toDigits));
    }

    private static char[] toHexChars(final byte[] data, final char[] toDigits) {
        final int l = data.length;
        // The output is twice the input length; a null array throws at data.length.
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift drops the sign-extended bits of negative
            // bytes: byte -1 (0xFF) gives indexes 15 and 15, so "ff" in lower case.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    public static String toLowerHex(final byte[] data) {
        return toHex(data, true);
    }
}
