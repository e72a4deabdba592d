/*
 * Stores string values in text files under StorageConstants.appDirectory, with one key, separator
 * and value per line. writeFileValue makes sure the directory exists and then rewrites the whole
 * file. It keeps the lines for other keys and appends the new pair as the last line. readFileValue
 * returns "" for a missing file. Otherwise it scans every line and returns the value from the last
 * line that starts with the key and separator. Read and write errors are printed and swallowed, so
 * callers never get an exception.
 */
package com.quavafen.stepaward.base.utils;

import android.text.TextUtils;

import com.obraren.step_obraren.StringFog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StorageConstants;

/**
 * 基于文件存取键值对
 */
public class FileKeyValueStore {
    private final static String defaultFileName = StringFog.decrypt("");
    private final static String defaultDirName = StringFog.decrypt("");
    private final static String keyValueSeparator = StringFog.decrypt("");

    /**
     * An empty value returns early, so a key can't be cleared this way. Lines are dropped only if
     * they start with key plus separator. With key "a", the line for "a" is removed but the line
     * for "ab" is kept, because the prefix includes the separator. The new pair is written without
     * a trailing newline. The next rewrite supplies one when it reads that pair back as a line.
     */
    private static void replaceLine(File file, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        final StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while (null != (line = reader.readLine())) {
                if (!line.startsWith(key + keyValueSeparator)) {
                    builder.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // append=false truncates the file on open, so every kept line must already be collected in
        // builder at this point.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            writer.write(String.valueOf(builder));
            writer.write(key + keyValueSeparator + value);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLineValue(File file, String key) {
        String result = "";

        if (!file.exists()) {
            if (!file.getParentFile().mkdirs()) {
                StringFog.decrypt("");
                StringFog.decrypt("");
            }
            try {
                if (!file.createNewFile()) {
                    StringFog.decrypt("");
                    StringFog.decrypt("");
                }
            } catch (IOException e) {
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while (null != (line = reader.readLine())) {
                if (!TextUtils.isEmpty(line) && line.startsWith(key + keyValueSeparator)) {
                    // split treats the separator as a regular expression, and only the second
                    // piece is kept, so a value containing the separator is cut there. Later
                    // matching lines overwrite result, so the last one wins.
                    String[] lines = line.split(keyValueSeparator);
                    if (lines.length >= 2) {
                        result = lines[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void writeFileValue(String key, String fileName, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // fileName is joined to the directory string by plain concatenation, with no separator
        // added in between.
        File file = new File(StorageConstants.appDirectory + fileName);
        if (!file.exists()) {
            ensureDir(fileName);
        }
        replaceLine(file, key, value);
    }

    private static void ensureDir(String fileName) {
        File dir = new File(StorageConstants.appDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File logFile = new File(StorageConstants.appDirectory, fileName);
    }

    /**
     * The parameter order is (fileName, key), the reverse of writeFileValue's (key, fileName).
     */
    public static String readFileValue(String fileName, String key) {
        File file = new File(StorageConstants.appDirectory + fileName);
        if (!file.exists()) {
            return "";
        }
        return readLineValue(file, key);
    }
}
