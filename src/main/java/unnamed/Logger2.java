/*
 * Static logging facade over android.util.Log that writes every message under the TAG constant of
 * Universal Image Loader's ImageLoader. Each public method passes a priority, an optional
 * throwable and a format to log. log formats only when arguments are given and appends the stack
 * trace of any throwable. Debug output stays off until setDebugEnabled(true) is called.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {
    /**
     * Master switch checked first in log; no method in this class changes it from true.
     */
    private static volatile boolean enabled = true;
    /**
     * Gates only debug; the other levels ignore it.
     */
    private static volatile boolean debugEnabled = false;

    private static void log(final int priority, final Throwable ex, String format, final Object... args) {
        if (!enabled) {
            return;
        }

        // Without args the format is used literally, so a percent sign in it is not interpreted.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        String message = format;

        if (ex != null) {
            // error(Throwable) passes a null format, so the exception's own message becomes the
            // first line.
            if (message == null) {
                message = ex.getMessage();
            }

            // The message and the stack trace are joined with a newline into a single log entry.
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
        }

        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }

    /**
     * 输出错误信息
     */
    public static void error(final Throwable ex) {
        log(Log.ERROR, ex, null);
    }

    /**
     * 输出错误信息
     *
     * @param format 格式
     * @param args   信息
     */
    public static void error(final String format, final Object... args) {
        log(Log.ERROR, null, format, args);
    }

    /**
     * 输出普通信息
     *
     * @param format 格式
     * @param args   信息
     */
    public static void info(final String format, final Object... args) {
        log(Log.INFO, null, format, args);
    }

    public static void warn(final String format, final Object... args) {
        log(Log.WARN, null, format, args);
    }

    public static void debug(final String format, final Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, null, format, args);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
