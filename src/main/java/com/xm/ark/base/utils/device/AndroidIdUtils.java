/*
 * Returns an identifier that stays the same for the whole process. On the first call it looks for
 * a line of the form name, separator, value in a text file under external storage. If no such line
 * is found, it fetches the value from Machine.getDeviceAndroidId and appends that line to the
 * file. The file path is built lazily on the first call, and the lookup runs only once, under a
 * class lock with a double-checked volatile cache.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * Shared by every name. Once it is set, a call with any name returns this same value.
     */
    private volatile static String sId;
    private static String filePath = null;
    private static final String idSpliterator = StringDecoder.decode("");

    public static String getAndroidId(Context context,String name){
        if(filePath == null){
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }
        if(sId == null){
            synchronized (AndroidIdUtils.class){
                if(sId == null){
                    // Failures to create the directories or the file are ignored. The read below
                    // then fails quietly, and the code falls through to fetching a new value.
                    File file = new File(filePath);
                    if(!file.exists()){
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))){
                        String text;
                        while ((text = bufferedReader.readLine()) != null){
                            // Lines match by prefix, and the loop does not stop at the first
                            // match, so the last matching line wins. For example, the lines
                            // x<sep>1 and then x<sep>2 give 2. split treats the separator as a
                            // regular expression.
                            if(text.startsWith(name)){
                                String[] androidStrings = text.split(idSpliterator);
                                if(androidStrings.length >= 2){
                                    String androidId = androidStrings[1];
                                    sId = androidId;
                                }
                            }
                        }
                    } catch (Exception e){
                    }
                    // This runs when no line had a non-empty second field or the read failed. The
                    // new line is written after newLine so it starts on its own line. Write errors
                    // are ignored, so the value is still returned but is not saved.
                    if (TextUtils.isEmpty(sId)) {
                        //第一次获取
                        sId = Machine.getDeviceAndroidId(context);
                        try (FileWriter fileOutputStream = new FileWriter(file,true);
                             BufferedWriter bufferedWriter = new BufferedWriter(fileOutputStream);){
                            bufferedWriter.newLine();
                            bufferedWriter.write(name + idSpliterator + sId);
                            bufferedWriter.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        return sId;
    }
}
