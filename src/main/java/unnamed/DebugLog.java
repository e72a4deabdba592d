package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Helpers of the statistics cache: its worker threads, its log, and the conversion between events, cached
 * {@link Stat} rows and the batch that is uploaded.
 */
public final class DebugLog {
    static final String KEY_STATS = "stats";
    static final String KEY_SESSION_ID = "session_id";
    static final String KEY_EVENT = "event";
    static final String KEY_PROPERTIES = "properties";
    static final String KEY_TIME = "time";
    static final String KEY_ELAPSED = "elapsed";

    private DebugLog() {
    }

    static Handler newHandler(String name) {
        return createHandler(name, null);
    }

    static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    static void log(String message) {
        LogUtils.logd(null, message);
    }

    /** Logs a message of the web pages' bridge. */
    public static void print(android.content.Context context, String message) {
        log(message);
    }

    /** A new cached row for an event. */
    static Stat buildStat(String eventName, JSONObject properties) {
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = eventName;
        stat.content = properties == null ? null : properties.toString();
        stat.statCacheTime = System.currentTimeMillis();
        return stat;
    }

    /** The batch of rows as it is uploaded; elapsed is the time since the uploader started. */
    static JSONObject buildPayload(List<Stat> stats, long createdAtElapsed) {
        try {
            JSONArray array = new JSONArray();
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(KEY_SESSION_ID, stat.sessionId);
                item.put(KEY_EVENT, stat.eventName);
                item.put(KEY_PROPERTIES, stat.content == null ? new JSONObject() : new JSONObject(stat.content));
                item.put(KEY_TIME, stat.statCacheTime);
                array.put(item);
            }
            JSONObject payload = new JSONObject();
            payload.put(KEY_STATS, array);
            payload.put(KEY_ELAPSED, android.os.SystemClock.elapsedRealtime() - createdAtElapsed);
            return payload;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The session ids of an uploaded batch. */
    static List<String> parseParams(JSONObject payload) {
        JSONArray array = payload == null ? null : payload.optJSONArray(KEY_STATS);
        if (array == null) {
            return null;
        }
        List<String> sessions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.has(KEY_SESSION_ID)) {
                sessions.add(item.optString(KEY_SESSION_ID));
            }
        }
        return sessions;
    }
}
