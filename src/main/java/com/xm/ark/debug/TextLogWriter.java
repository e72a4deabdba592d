/*
 * Writes log entries to one file on external storage, and only in debug mode. Each appendLine call
 * reads the file, keeps only the lines that do not start with the current product id and rewrites
 * the file with those lines. It then appends the new entry, prefixed with the product id and
 * logTag. The file therefore keeps one latest entry for the current id, next to lines written
 * under other ids.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TextLogWriter {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Resolved lazily on the first debug-mode call and reused for all later calls.
     */
    private static String logPath = null;

    public static void appendLine(String log) {
        if (!AdCoreFacade.isDebug()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (logPath == null) {
            logPath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        }
        if (TextUtils.isEmpty(log)) {
            return;
        }

        File file = new File(logPath);
        if (!file.exists()) {
            // mkdirs creates the whole missing parent chain before the file itself is created.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        String content = "";
        try {
            BufferedReader bf = new BufferedReader(new FileReader(file));
            String code;
            while ((code = bf.readLine()) != null) {
                // Lines of other ids are dropped too if their text happens to start with the
                // current id, for example id "1" removes lines beginning "12".
                if (!code.startsWith(AdCoreFacade.getPrdid())) {
                    content += code + "\n";
                }
            }
            bf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // false means overwrite; content already holds the kept lines, so truncating here
            // rewrites the file rather than losing data.
            BufferedWriter wr = new BufferedWriter(new FileWriter(file, false));
            wr.write(content);

            log = AdCoreFacade.getPrdid() + logTag + log;

            // Written without a trailing newline; the next call's readLine still returns it as the
            // last line, and the prefix filter then removes it.
            wr.write(log);
            wr.flush();
            wr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
