/*
 * Gates debug logging on a static flag set through setDebug and on a per-tag check in
 * LogManagement, so nothing is logged or saved until setDebug(true) runs. Enabled calls normalise
 * the tag with fixTag and stop on a null message. The doSave variants append a tag-and-message
 * line to BaseConstants.Path.LOG_TEST_FILE through FileUtil's background writer, and saveLocal
 * hands out a WriteLogger for a named file.
 */
package com.xm.ark.base.utils.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

public class LogUtils {
    /**
     * Slice length for the chunking loops: a 9000-character message is cut to 5000 and then to
     * 1000 characters.
     */
    public static final int MAX_LOG_CHAR_COUNT = 4000;

    private static final String DEFAULT_LOG_TAG = StringDecoder.decode("");
    private static boolean sDebug = false;

    /**
     * Null or empty tags become a fixed decoded tag, tags that already start with DEFAULT_LOG_TAG
     * pass through unchanged, and any other tag gets a decoded prefix in front.
     */
    private static String fixTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return StringDecoder.decode("");
        }
        if (tag.startsWith(DEFAULT_LOG_TAG)) {
            return tag;
        } else {
            return StringDecoder.decode("") + tag;
        }
    }

    /**
     * With sDebug false the LogManagement lookup is skipped and the answer is false.
     */
    private static boolean isEnablePrintLog(String tag) {
        if (sDebug) {
            return !LogManagement.getInstance().isDisEnable(tag);
        }
        return false;
    }

    public static void logd(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                while (msg.length() > MAX_LOG_CHAR_COUNT) {
                    msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }

        }
    }

    public static void logd(String tag, String msg, Throwable t) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
        }
    }

    public static void logv(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                while (msg.length() > MAX_LOG_CHAR_COUNT) {
                    msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }

        }
    }

    public static void logi(String tag, String msg) {
    }

    public static void loge(String tag, String msg) {
    }

    /**
     * t is dereferenced once logging is enabled, so it must not be null; its stack trace is
     * printed only when its message is null.
     */
    public static void loge(String tag, Throwable t) {
        if (isEnablePrintLog(tag)) {
            if (t.getMessage() == null) {
                t.printStackTrace();
            }
        }
    }

    public static void logw(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
        }

    }


    public static boolean isLogEnable() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * With doSave, the tag and message are also queued for appending to LOG_TEST_FILE as one
     * CRLF-terminated line.
     */
    public static void logi(String tag, String msg, boolean doSave) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                while (msg.length() > MAX_LOG_CHAR_COUNT) {
                    msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }
            if (doSave) {
                String logMsg = StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n";
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, logMsg);
            }
        }
    }

    /**
     * This method does no chunking, so the whole message goes into the saved line.
     */
    public static void loge(String tag, String msg, boolean doSave) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            if (doSave) {
                String logMsg = StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n";
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, logMsg);
            }
        }
    }


    /**
     * A new WriteLogger is built on each call; a null or empty fileName makes it fall back to its
     * default file name.
     */
    public static WriteLogger saveLocal(@Nullable String fileName) {
        return new WriteLogger(fileName);
    }

}
