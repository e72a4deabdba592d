/*
 * Static helpers for packing and unpacking gzip in memory, appending text lines to a file on
 * ThreadUtils' single shared worker, and measuring or deleting a file tree by walking its folders
 * recursively.
 */
package com.xm.ark.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * File and gzip helpers of the SDK.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Unzips gzip bytes into text (UTF-8). */
    public static String getUnZipString(byte[] data) throws IOException {
        // All bytes are gathered before decoding, so a UTF-8 character split across two 4096-byte
        // reads still decodes whole.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Gzips bytes. */
    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Read only after the try block has closed the gzip stream, because closing writes the
        // gzip trailer; bytes taken inside the block would be cut short.
        return out.toByteArray();
    }

    /** Appends a line to a file, on the shared background thread. */
    public static void writeStringToSDInBackground(final String path, final String content) {
        // The worker is one thread, so appends from several calls reach the file in the order of
        // the calls.
        ThreadUtils.runInGlobalWorkThread(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Opened in append mode, and a failure is only printed, so the caller never hears of
            // it.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(content);
                writer.write('\n');
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /** Size in bytes of a file or of all files under a folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that can't be read, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes a file or a folder with its contents. */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // Children go first because a folder can only be deleted once it is empty; the result
        // reports only whether this top file or folder was deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
