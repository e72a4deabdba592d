package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * Writes statistics events into the local cache, from which they are uploaded in batches
 * ({@link StatCacheNetController}).
 */
public final class StatisticsWriter {
    private static volatile StatisticsWriter instance;
    private final EventLogger logger;

    private StatisticsWriter(Context context) {
        logger = new StatCacheNetController(context.getApplicationContext());
    }

    public static StatisticsWriter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsWriter.class) {
                if (instance == null) {
                    instance = new StatisticsWriter(context);
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        logger.logEvent(eventName, properties);
    }

    /** Writes the statistics of one report, under its own event name. */
    public void postEvent(StatisticsProvider.Report report) {
        trackEvent(report.eventName, report.properties);
    }

    /** Uploads what is cached now. */
    public void flush() {
        logger.flush();
    }
}
