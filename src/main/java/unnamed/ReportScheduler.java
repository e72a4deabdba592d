/*
 * Queues stat events in a StatCacheWorker and schedules a delayed upload-all on a handler, so that
 * many events share one flush. onResultCode posts this Runnable 15 seconds out and sets the
 * volatile scheduled flag, which makes later calls skip posting until run clears it and requests
 * the upload.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;

public final class ReportScheduler implements EventLogger, Runnable, IntResultListener {
    private static final long flushDelayMillis = TimeUnit.SECONDS.toMillis(15);
    private final StatCacheWorker queue;
    private Handler handler;

    private volatile boolean scheduled;

    /**
     * The handler must exist before onResultCode runs, since that call posts to it; the
     * constructor then resets the cache, processes an initial upload and arms the first delayed
     * flush.
     */
    public ReportScheduler(CacheFlushable cacheFlushable) {
        queue = new StatCacheWorker(cacheFlushable, this);

        handler = DebugLog.newHandler(StringDecoder.decode(""));

        queue.resetCache();
        queue.processUpload(1);
        onResultCode(1);
    }

    @Override
    public void flush() {
        // Uploads everything at once without touching the scheduled flag, so an already pending
        // delayed flush still runs later.
        queue.requestUploadAll();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only queues the params; unlike logEvent, it neither processes uploads nor arms a flush.
     */
    public void enqueueJson(JSONObject params) {
        queue.enqueueParams(params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void logEvent(String name, JSONObject params) {
        // Each event is queued, an upload is processed with 20 as its argument, and a delayed
        // flush is armed if none is pending.
        queue.enqueueStat(name, params);
        queue.processUpload(20);
        onResultCode(3);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResultCode(int resultCode) {
        DebugLog.log(StringDecoder.decode("") + resultCode);
        if (scheduled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        scheduled = true;
        DebugLog.log(StringDecoder.decode("") + resultCode);
        handler.postDelayed(this, flushDelayMillis);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void run() {
        // Cleared before uploading so that a result arriving during the upload can schedule the
        // next flush.
        scheduled = false;

        queue.requestUploadAll();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
