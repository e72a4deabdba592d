package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * The server sends the Alipay sign-in string gzip-compressed and Base64-encoded; one that isn't stays as it came.
 */
public final class CompressorUtils {

    private CompressorUtils() {
    }

    public static String decompress(String compressed) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(
                Base64.decode(compressed, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return compressed; // not compressed: the string as it came
        }
    }
}
