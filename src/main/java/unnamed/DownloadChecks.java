/*
 * Pre-download checks that each return true only after posting a matching snapshot message into
 * the shared MessageSnapshotFlow, so listeners learn the outcome. A false return posts nothing. An
 * application Context is kept in a static field and stays null until setAppContext is called. The
 * nested interfaces only declare contracts for stream creation, file access, error reporting and
 * conflict checks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.IThreadPoolMonitor;

import java.io.File;
import java.io.IOException;

/**
 * 下载前的检查；检查命中时投递一条消息
 */
public class DownloadChecks {
    public interface StreamFactory {
        FileAccess create(String str) throws IOException;
    }

    public interface FileCheckHandler {
        boolean isReady();

        FileAccess openFor(File file2) throws IOException;
    }

    public interface ErrorSink {
        int report(int status, String detail, String exceptionClassName, long detailCode);
    }

    public interface ConflictChecker {
        int checkStatus(int downloadId, String path, String targetFilePath, boolean targetFilePathFromResume);

        int checkPath(String targetFilePath, String url, boolean targetFilePathFromResume);
    }

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Returns true when the monitor reports the model as downloading. The warn snapshot carries
     * the model's current sofar and total byte counts and the isReuse flag.
     */
    public static boolean checkCompleted(int downloadId, FileDownloadModel model, IThreadPoolMonitor checker, boolean isReuse) {
        if (!checker.isDownloading(model)) {
            return false;
        }
        MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(downloadId, model.getSoFar(), model.getTotal(), isReuse));
        return true;
    }

    /**
     * A null path or url skips the check. A non-zero id from the monitor means another running
     * task uses the same temp path, and that id is placed in the PathConflictException.
     */
    public static boolean checkConflict(int downloadId, long total, String url, String path, IThreadPoolMonitor checker) {
        if (path != null && url != null) {
            int check = checker.findRunningTaskIdBySameTempPath(url, downloadId);
            if (check != 0) {
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(downloadId, total, new PathConflictException(check, url, path)));
                return true;
            }
        }
        return false;
    }

    /**
     * @return true：文件已经存在
     */
    public static boolean checkFileExists(int downloadId, String path, boolean completed, boolean isUriTargetFilePath) {
        // A completed task skips the lookup, so an existing file at the path is not reported for
        // it.
        if (completed) {
            return false;
        }
        if (path != null) {
            File targetFile = new File(path);
            if (targetFile.exists()) {
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, targetFile, isUriTargetFilePath));
                return true;
            }
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
