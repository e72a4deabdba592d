/*
 * Schedules a periodic upload through a named PeriodicTaskScheduler and writes a timestamped line
 * to a local log file at start and on each run. startPeriodicUpload creates the scheduler on the
 * first call and on later calls cancels task 4 before scheduling it again. Each run triggers
 * UploadManager's upload and reports an empty JSON object through StatisticsReporter, but only
 * while an application is present.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LogUploader {
    private static final String logFileName = StringDecoder.decode("");
    private static PeriodicTaskScheduler scheduler;

    private static void writeLog(String msg) {
        if (AdCoreFacade.isDebug()) {
            StringDecoder.decode("");
        }

        // The file write needs ad params to be set and to allow log files; otherwise the message
        // is dropped.
        if (AdCoreFacade.getAdParams() != null && AdCoreFacade.getAdParams().isCanWriteLogFile()) {
            LogUtils.saveLocal(logFileName).writeContent(msg);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void startPeriodicUpload() {
        if (scheduler != null) {
            // Later calls reuse the scheduler and cancel the task with id 4 before it is scheduled
            // again below.
            scheduler.cancel(4);
        } else {
            scheduler = SchedulerProvider.with(AdCoreFacade.getApplication()).getScheduler(StringDecoder.decode(""));
        }
        writeLog(formatCurrentDate() + StringDecoder.decode(""));

        // 5 * 60 * 1000 is 300,000 ms and 25 * 60 * 1000 is 1,500,000 ms, i.e. 5 and 25 minutes,
        // passed as the two timing arguments.
        scheduler.schedule(4, 5 * 60 * 1000, 25 * 60 * 1000, true, new PeriodicTaskScheduler.Callback() {
            @Override
            public void onRun(int taskId) {
                // Without an application the upload and report are skipped, but the run is still
                // logged.
                if (AdCoreFacade.getApplication() != null) {
                    UploadManager.getInstance().upload();
                    JSONObject obj = new JSONObject();
                    StatisticsReporter.reportRawJson(StringDecoder.decode(""), obj);
                }
                writeLog(formatCurrentDate() + StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0, idx = i; idx < 10; ++idx) {
            if (idx == 11) {
                return;
            }
        }
    }

    public static String formatCurrentDate() {
        Date date = new Date();
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // callers.
        String formattedDate = new SimpleDateFormat(StringDecoder.decode("")).format(date);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return formattedDate;
    }
}
