/*
 * Resolves the app's channel string and caches it in a static field after the first successful
 * lookup. getChannel tries four sources in order: a stored id from DeviceStore when
 * AppContextProvider reports enabled, then the library reader, then the name of an entry inside
 * the APK, then a fixed default. The stored-id path returns without caching, so it is checked
 * again on each call until channel is set. The APK is scanned at most once, because
 * readChannelFromApk leaves apkEntryName non-null, even when no entry matched.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringFog;
import com.obraren.tool.utils.AppContextProvider;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.DeviceStore;

/**
 * 读取渠道值
 */
public class ChannelReader {
    /**
     * Cached result; once non-empty, getChannel returns it directly without checking any source
     * again.
     */
    private static String channel;
    /**
     * null means the APK has not been scanned yet; an empty string means it was scanned and no
     * entry matched.
     */
    private static String apkEntryName;
    private static final String entryPrefixA = StringFog.decrypt("");
    private static final String entryPrefixB = StringFog.decrypt("");
    private static String defaultChannel = StringFog.decrypt("");
    private static int cachedVersion = -1;

    /**
     * 获取渠道值
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 开关打开时优先返回已保存的值，不写入缓存
        if (AppContextProvider.isEnabled()) {
            String preference = DeviceStore.getStoredId();
            if (!TextUtils.isEmpty(preference)) {
                StringFog.decrypt("");
                StringFog.decrypt("");
                return preference;
            }
        }

        channel = com.xm.ark.channel.library.ChannelReader.readChannel(context);

        StringFog.decrypt("");
        StringFog.decrypt("");

        if (TextUtils.isEmpty(channel)) {
            if (null == apkEntryName) {
                readChannelFromApk(context);
            }
            // The limit of 2 keeps everything after the first separator, including any further
            // separators, as the channel. An empty or separator-free entry name gives one piece,
            // so channel stays empty and falls to the default.
            String[] splits = apkEntryName.split(StringFog.decrypt(""), 2);
            if (splits.length >= 2) {
                channel = splits[1];
            }
            if (TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }

            StringFog.decrypt("");
            StringFog.decrypt("");
        }
        return channel;
    }

    /**
     * Keeps the name of the last zip entry that starts with prefix, since later matches overwrite
     * earlier ones. The finally block turns a null result into "", whether no entry matched or
     * reading failed. That lets getChannel call split on apkEntryName without a null check.
     */
    private static synchronized void readChannelFromApk(Context context) {
        String publicSourceDir = context.getApplicationInfo().sourceDir;

        String prefix = StringFog.decrypt("");
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(publicSourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null == apkEntryName) {
                apkEntryName = "";
            }
        }
    }
}
