package com.xm.ark.base.common;

import android.os.Environment;

import com.obraren.step_obraren.StringDecoder;

/**
 * Constants of the SDK's base part.
 */
public interface BaseConstants {
    interface Path {
        /** The file that debug logs are written to when file logging is on. */
        String LOG_TEST_FILE = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode("");
        /** The public folder that downloaded APKs go to. */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
