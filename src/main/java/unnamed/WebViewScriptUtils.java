/*
 * WebView and shell helpers. evaluateScript runs JavaScript in a WebView on the main thread,
 * chosen by API level. readShellValue runs a shell command and extracts one delimited field from
 * matching output lines.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ShellUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MainThreadPoster;

import java.util.Scanner;

public class WebViewScriptUtils {

    /**
     * 执行JS脚本
     *
     * @param wv     待执行的WebView
     * @param script 待执行的脚本
     */
    public static void evaluateScript(WebView wv, String script) {
        // The null and blank checks run inside the posted task, so bad input is silently ignored
        // later. The try only covers posting, not the task's own execution.
        try {
            MainThreadPoster.post(() -> {
                if (wv != null && script != null && !TextUtils.isEmpty(script.trim())) {
                    // KitKat and later use evaluateJavascript without a result callback. Older
                    // versions load the script as a URL behind a decoded prefix and report that
                    // load to the analytics helper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        wv.evaluateJavascript(script, null);
                    } else {
                        String jscode = StringDecoder.decode("") + script;
                        wv.loadUrl(jscode);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, jscode);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readShellValue() {
        StringDecoder.decode("");
        // Runs the command without root, and only its successful output is scanned line by line.
        String cmdLines = ShellUtils.execCmd(String.format(StringDecoder.decode(""),
                StringDecoder.decode("")), false).successMsg;
        Scanner scanner = new Scanner(cmdLines);

        String value = null;

        // Each matching line overwrites value, so the last match wins.
        while (scanner.hasNext()) {
            String line = scanner.nextLine();
            if (line == null)
                break;

            if (line.contains(StringDecoder.decode(""))) {
                // The start delimiter is searched from index 20 onward, and the field runs from
                // just after it to the next delimiter.
                int secondPos = line.indexOf(StringDecoder.decode(""), 20);
                value = line.substring(secondPos + 1, line.indexOf(StringDecoder.decode(""), secondPos));
            }
        }

        // With no matching line, value is null and the result begins with the text "null".
        return value + StringDecoder.decode("");
    }

}
