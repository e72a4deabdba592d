/*
 * Turns a batch of Stat records into one JSON payload, stamped with the elapsed-realtime moment
 * this sender was created, and hands it to the listener. report does nothing for a null or empty
 * list, or when DebugLog.buildPayload returns null.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 统计上报工具类，将Stat对象封装成JSONObject
 *
 */
final class StatBatchSender {
    /** elapsedRealtime接口返回时间，从开机到当前时间的毫秒数（包括休眠时间) */
    private final long createdAtElapsed;
    private final CacheFlushable listener;

    StatBatchSender(CacheFlushable listener) {
        this.listener = listener;
        createdAtElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * 上报单次数据
     *
     * @param stats 待上报数据集合
     */
    void report(List<Stat> stats) {
            if (stats == null || stats.isEmpty()) {
                return;
            }
            JSONObject json = DebugLog.buildPayload(stats, createdAtElapsed);
            if (json == null) {
                return;
            }
            listener.reportStats(json);
    }
}
