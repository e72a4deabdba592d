/*
 * Puts plain text with the given label on the primary clip of the clipboard service found under a
 * decoded service name; when that lookup returns null nothing happens.
 */
package com.obraren.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {
    public static void copyText(final Context context, final CharSequence label,
                                final CharSequence text) {
        final ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(StringDecoder.decode(""));
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
