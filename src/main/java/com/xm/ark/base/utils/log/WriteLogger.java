/*
 * Appends text lines to a file in the application's external files directory, named by the caller
 * or by a default name. writeContent queues the work on ThreadUtils' IO pool and fetches the
 * Application through ModuleService. It deletes the file once it has grown past 256 MiB, then
 * appends the text with a trailing newline.
 */
package com.xm.ark.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public class WriteLogger {
	private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");
	/**
	 * 268435456 bytes is 256 × 1024 × 1024, that is 256 MiB.
	 */
	private static final long DEFAULT_LOG_FILE_SIZE = 268435456L;

	private final String mFileName;

	WriteLogger(@Nullable String logFileName) {
		if (TextUtils.isEmpty(logFileName)) {
			mFileName = DEFAULT_LOG_FILE_NAME;
		} else {
			mFileName = logFileName;
		}
	}
	
	public void writeContent(final String log) {
		//异步写入
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Without an Application there is no directory to write to, so this line is
                // dropped.
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    return null;
                }
                File dir = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                long size = FileUtil.getFileSize(dir);
                // The size is checked before appending, so the file can pass the limit by one
                // line; the next write then deletes it and starts a fresh file.
                if (dir.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(dir.getPath());
                }
                FileIOUtils.writeFileFromString(dir, log + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {

            }
        });
	}
}
